/*
 * Builds the content of a habit streak info sheet as one centred Column: a drag handle, two
 * title-and-description sections and an optional longest-streak row. It keeps no state of its own
 * and redraws from its parameters alone. The second description switches on isDaily. The streak
 * row appears only for streaks above one, and its dates come from millisecond values passed
 * through the supplied DateFormatter. All spacing comes from dimension resources and the keyline
 * helpers.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit

/**
 * Bottom sheet explaining habit streaks: two titled sections, then, when there is a longest streak
 * of at least two, its length and date range, formatted with dateFormatter.
 */
@Composable
internal fun HabitStreakInfoBottomSheet(
    isDaily: Boolean,
    dateFormatter: DateFormatter,
    longestStreak: Int,
    longestStreakStartDateMillis: Long,
    longestStreakEndDateMillis: Long,
) {
    // navigationBarsPadding keeps the whole sheet clear of the system navigation bar, and
    // fillMaxWidth lets the text below stretch edge to edge.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drag handle of the bottom sheet
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.keyline1))
                .background(
                    color = colorResource(R.color.day_light_grey),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius)),
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.input_spacing),
                    height = dimensionResource(R.dimen.label_spacing),
                ),
        )

        // Gives one keyline of space between the handle and the first title.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.keyline1)))

        // Section titles are bold h4 with vertical padding, while the descriptions that follow
        // have only horizontal padding, so each description sits close under its title.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyline1())
                .padding(vertical = keyline1Minus4Dp()),
            text = stringResource(R.string.streak_info_title_1),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = virtuagymTypography.h4,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyline1()),
            text = stringResource(R.string.streak_info_description_1),
            color = colorResource(R.color.fg_text_secondary),
            textAlign = TextAlign.Start,
            style = virtuagymTypography.body1,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyline1())
                .padding(vertical = keyline1Minus4Dp()),
            text = stringResource(R.string.streak_info_title_2),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = virtuagymTypography.h4,
        )

        // The daily or weekly description is picked at runtime from isDaily.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = keyline1()),
            text = stringResource(if (isDaily) R.string.streak_info_description_daily else R.string.streak_info_description_weekly),
            color = colorResource(R.color.fg_text_secondary),
            textAlign = TextAlign.Start,
            style = virtuagymTypography.body1,
        )

        // The row shows only for streaks of two or more: a longestStreak of 1, 0 or a negative
        // value hides it along with the date formatting below.
        if (longestStreak > 1) {
            // The weighted label takes the spare width, so the date range is pushed against the
            // end of the row.
            Row(
                modifier = Modifier
                    .padding(top = keyline1Minus4Dp()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label is the resource text plus ": " and the count, so a streak of 5 renders
                // as the label followed by ": 5".
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = keyline1()),
                    text = stringResource(R.string.longest_streak) + ": $longestStreak",
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = virtuagymTypography.body1,
                )

                // The stored value is read as milliseconds by building a Timestamp with
                // TimeUnit.MILLISECONDS before formatting.
                val startDateText = dateFormatter.formatRelativeOrDate(Timestamp(longestStreakStartDateMillis, TimeUnit.MILLISECONDS), DateFormatter.DateFormat._1_JAN_1970, true)
                // An end value of zero or less counts as a streak that has not ended, so the range
                // is closed with the "now" string instead of a date.
                val endDateText = if (longestStreakEndDateMillis > 0) {
                    dateFormatter.formatRelativeOrDate(Timestamp(longestStreakEndDateMillis, TimeUnit.MILLISECONDS), DateFormatter.DateFormat._1_JAN_1970, true)
                } else {
                    stringResource(R.string.now)
                }

                // The range is shown as "start - end", right-aligned, with padding only on the end
                // side because the label already supplies the start inset.
                Text(
                    modifier = Modifier
                        .padding(end = keyline1()),
                    text = "$startDateText - $endDateText",
                    color = colorResource(R.color.fg_text_secondary),
                    textAlign = TextAlign.End,
                    style = velrato.android.compose.theme.virtuagymTypography.body2,
                )
            }
        }

        // Leaves fixed room below the last item, whether or not the streak row is shown.
        Spacer(modifier = Modifier.height(keyline1Plus8Dp()))
    }
}
