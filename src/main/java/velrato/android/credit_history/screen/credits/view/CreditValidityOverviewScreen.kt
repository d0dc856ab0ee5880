/*
 * Builds the screen that shows a member's credit balance and when those credits expire.
 * CreditValidityOverviewScreen reads the view model's state and draws a header with the balance
 * amount and name. Below it comes one CreditValidityListItem row per entry of the validity map,
 * ordered by day offset, then one extra row for credits whose validity is unknown. One scroll
 * state drives both the scrolling column and the top bar's shadow. The header needs the state's
 * clubMemberCredit to be non-null whenever the screen composes.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Draws one row with a label on the left, a count on the right and a divider along the bottom. A
 * null validity marks the row for credits with unknown validity, which changes both its text and
 * its style.
 */
@Composable
fun CreditValidityListItem(
    modifier: Modifier = Modifier,
    validity: String?,
    count: Int
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // When validity is null the label comes from a string resource, so callers pass null
        // rather than their own text for the unknown case.
        val validityText = validity ?: stringResource(R.string.credits_with_unknown_validity)

        // Dated rows get a semi-bold body style. The unknown-validity row uses a lighter caption
        // style, so it reads as secondary to the dated rows.
        val validityStyle = if (validity != null) {
            VirtuagymTypography.body2.copy(
                fontWeight = FontWeight.SemiBold
            )
        } else {
            // Use the not-bold `caption` style instead.
            VirtuagymTypography.caption.copy(
                fontWeight = FontWeight.Normal
            )
        }

        // The bottom padding on both texts keeps them clear of the divider, which is drawn at
        // BottomCenter of the same Box.
        Text(
            text = validityText,
            style = validityStyle,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.keyline1),
                    bottom = dimensionResource(R.dimen.content_spacing)
                )
                .align(Alignment.CenterStart)

        )

        // Turning off includeFontPadding removes the extra space Android adds above and below the
        // glyphs, so the large count sits closer to the label's line.
        Text(
            text = count.toString(),
            style = VirtuagymTypography.h3.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(
                    end = dimensionResource(R.dimen.keyline1),
                    bottom = dimensionResource(R.dimen.content_spacing)
                )
                .align(Alignment.CenterEnd)
        )

        Divider(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.keyline1))
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            color = colorResource(R.color.divider_grey)
        )
    }
}

@Composable
fun CreditValidityOverviewScreen(
    viewModel: CreditDetailViewModel,
    navController: NavController,
    dateFormatter: DateFormatter
) {
    // This state supplies clubMemberCredit, validityOverview and creditsWithUnknownValidity, which
    // are read below.
    val viewState = viewModel.collectState()

    // Create the `scrollState` here, so the top bar can use it to decide whether to show its shadow
    val scrollState = rememberScrollState()

    // The topBar lambda reads scrollState.value, so the shadow appears as soon as the column
    // scrolls past 0 px and disappears again at the top.
    Scaffold(
        topBar = {
            val shouldShowShadow = scrollState.value > 0

            CustomTopAppBar(
                title = stringResource(R.string.validity_overview),
                navigationIconRes = R.drawable.ic_arrow_back_white_24dp,
                showElevation = shouldShowShadow,
                onClick = { navController.popBackStack() }
            )
        },
        content = {
            val typography = VirtuagymTypography

            Column(
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                // Only this header box gets the Scaffold's content padding (it). The heading and
                // rows below it in the Column are not padded by it.
                Box(
                    modifier = Modifier.padding(it)
                ) {
                    // The !! throws a NullPointerException if clubMemberCredit is null, so
                    // composing this screen without that value crashes it.
                    val overview = viewState.clubMemberCredit!!

                    // The amount is aligned to CenterEnd of the same Box as the label column at
                    // CenterStart, so the two share the header's vertical space from opposite
                    // sides.
                    Text(
                        text = overview.amount.toString(),
                        style = typography.h3.copy(fontSize = 48.sp),
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = dimensionResource(R.dimen.keyline1))
                    )

                    Column(
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.content_spacing))
                            .align(Alignment.CenterStart)
                    ) {
                        val labelSpacing = dimensionResource(R.dimen.label_spacing)

                        Text(
                            text = stringResource(R.string.current_balance),
                            style = typography.caption,
                            color = colorResource(R.color.fg_text_secondary),
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(R.dimen.keyline1),
                                    top = labelSpacing
                                )
                        )

                        Text(
                            text = overview.name,
                            style = typography.body1,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.keyline1))
                        )

                        Divider(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.keyline1))
                                .padding(horizontal = dimensionResource(R.dimen.keyline1))
                                .fillMaxWidth(),
                            color = colorResource(R.color.divider_grey)
                        )
                    }
                }

                val validityOverview = viewState.validityOverview

                // The heading appears only when dated entries exist, but the unknown-validity row
                // below can still appear without it.
                if (!validityOverview.isEmpty()) {
                    // Create a `valid until` heading above the records.
                    Text(
                        text = stringResource(R.string.valid_until).uppercase(),
                        color = colorResource(R.color.fg_text_secondary),
                        style = typography.caption,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.keyline1),
                            top = dimensionResource(R.dimen.keyline1)
                        )
                    )
                }

                // toSortedMap orders entries by ascending key, so the soonest expiry comes first.
                // For example, keys {30, 2} render as the 2-day row, then the 30-day row. Each
                // value is the count shown in that row.
                validityOverview.toSortedMap().forEach {
                    // The key is the number of days from today until the credits expire.
                    val expiryDate = Calendar.getInstance()
                    // Calendar.add rolls over the month and year. For example, December 30 plus 5
                    // days gives January 4 of the next year. A key of 0 gives today's date.
                    expiryDate.add(Calendar.DAY_OF_MONTH, it.key)

                    // The current year comes from Timestamp.now() through Timestamp.toCalendar,
                    // not from the Calendar instance above, and it is compared against the expiry
                    // date's year.
                    val currentYear = Timestamp.toCalendar(Timestamp.now())[Calendar.YEAR]

                    // Only show the year for dates beyond the current year.
                    val dateFormat = if (expiryDate[Calendar.YEAR] > currentYear) {
                        // Continuing the example, January 4 of next year is later than the current
                        // year, so this format with the year is used. A date within the current
                        // year takes the shorter format without a year.
                        DateFormatter.DateFormat._JAN_1_1970
                    } else {
                        DateFormatter.DateFormat._JAN_1
                    }

                    // The Calendar's milliseconds are wrapped as a Timestamp so the formatter can
                    // turn them into the label text.
                    val timestamp = Timestamp(expiryDate.timeInMillis, TimeUnit.MILLISECONDS)
                    val dateLabel = dateFormatter.formatLocalized(
                        timestamp,
                        dateFormat,
                        false
                    )

                    // dateLabel is non-null here, so every dated row takes the semi-bold style,
                    // and each row is spaced by content_spacing.
                    CreditValidityListItem(
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.content_spacing)
                        ),
                        validity = dateLabel,
                        count = it.value
                    )
                }

                val creditlessValidity = viewState.creditsWithUnknownValidity

                // A null, zero or negative count adds no row. A positive count adds one row with
                // null validity, spaced by input_spacing instead of content_spacing.
                if (creditlessValidity != null && creditlessValidity > 0) {
                    CreditValidityListItem(
                        modifier = Modifier.padding(
                            top = dimensionResource(R.dimen.input_spacing)
                        ),
                        validity = null,
                        count = creditlessValidity
                    )
                }
            }
        }
    )
}
