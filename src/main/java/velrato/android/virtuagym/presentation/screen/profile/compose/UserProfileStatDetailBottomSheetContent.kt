/*
 * Renders the bottom-sheet body that explains the rank tiers of one profile stat. The main
 * composable shows the stat's title, then one row for each ProfileStatRank in declaration order.
 * Each row pairs a remotely loaded badge image and rank label on the left with that rank's value
 * range on the right. The badge URL is built from staticUrl, the stat's name and the rank name.
 * The range comes from whichever of the rank's three range properties matches the stat's subtype.
 * The overload with no parameters feeds fixed sample data to the preview.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.profile.model.ProfileStat
import velrato.android.virtuagym.presentation.screen.profile.model.ProfileStatRank
import java.text.NumberFormat
import java.util.Locale

/**
 * Preview entry that renders the sheet for a calories stat with the value 5000.
 */
@AppPreview
@Composable
internal fun UserProfileStatDetailBottomSheetContent() {
    UserProfileStatDetailBottomSheetContent(
        modifier = Modifier,
        profileStat = ProfileStat.Calories(5000),
        staticUrl = ""
    )
}

@Composable
fun UserProfileStatDetailBottomSheetContent(
    modifier: Modifier,
    profileStat: ProfileStat,
    staticUrl: String
) {
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = keyline1(),
                    end = keyline1(),
                    top = 0.dp,
                    bottom = dimensionResource(R.dimen.bottom_navigation_height)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // The title resource comes from the stat itself, so each ProfileStat subtype supplies
            // its own heading.
            Text(
                text = stringResource(id = profileStat.getTitleResId()),
                modifier = Modifier
                    .padding(top = keyline1Plus8Dp(), bottom = contentSpacing()),
                style = virtuagymTypography.h3.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Start
            )
            // Emits one row per rank, so the sheet grows with the number of ProfileStatRank
            // constants, in their declaration order.
            ProfileStatRank.values().forEach { profileStatRank ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both inner rows take weight 1f, so the badge-and-label half and the range
                    // half each get half of the row width.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Coil loads the badge asynchronously and shows the placeholder drawable
                        // both while loading and when the request fails, so a missing badge file
                        // leaves a placeholder instead of an empty slot. The rank name is
                        // lowercased with Locale.ROOT so the file name does not change with the
                        // device language. For a stat name s and a rank constant R, the model is
                        // staticUrl followed by /images/achievements/badge_s_r.png.
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = "$staticUrl/images/achievements/badge_${profileStat.getName()}_${profileStatRank.name.lowercase(Locale.ROOT)}.png",
                                error = painterResource(id = R.drawable.achievement_placeholder),
                                placeholder = painterResource(id = R.drawable.achievement_placeholder),
                                contentScale = ContentScale.Crop
                            ),
                            contentDescription = "profile_photo_action",
                            modifier = Modifier
                                .size(52.dp)
                                .aspectRatio(1f)
                        )
                        Text(
                            text = stringResource(id = profileStatRank.rankResId),
                            modifier = Modifier.padding(start = contentSpacing()),
                            style = virtuagymTypography.body1,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The fixed 52.dp height matches the badge size, so the right-aligned range
                    // text centres on the same line as the badge and its label.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(52.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Picks the rank's range for this stat type: burnt calories, kilometres
                        // travelled or minutes exercised.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = when (profileStat) {
                                is ProfileStat.Calories -> {
                                    val range = profileStatRank.burntCaloriesRange
                                    // NumberFormat.getInstance() follows the device's default
                                    // locale, so grouping separators differ by region.
                                    val format = NumberFormat.getInstance()

                                    // A range ending at Int.MAX_VALUE marks the open-ended top
                                    // tier and prints as its lower bound plus a plus sign, so
                                    // 5000..Int.MAX_VALUE gives 5,000+ under an English locale.
                                    // Any other range prints both inclusive bounds, so 1000..4999
                                    // gives 1,000 - 4,999.
                                    if (range.last == Int.MAX_VALUE) {
                                        format.format(range.first) + "+"
                                    } else {
                                        format.format(range.first) + " - " + format.format(range.last)
                                    }
                                }

                                is ProfileStat.Distance -> {
                                    val range = profileStatRank.kmTravelledRange
                                    val format = NumberFormat.getInstance()

                                    // The same open-ended rule as for calories, applied to the
                                    // kilometre range.
                                    if (range.last == Int.MAX_VALUE) {
                                        format.format(range.first) + "+"
                                    } else {
                                        format.format(range.first) + " - " + format.format(range.last)
                                    }
                                }

                                is ProfileStat.Duration -> {
                                    val range = profileStatRank.minutesExercisedRange
                                    val format = NumberFormat.getInstance()

                                    // The same rule for minutes, so 60..119 prints as 60 - 119.
                                    if (range.last == Int.MAX_VALUE) {
                                        format.format(range.first) + "+"
                                    } else {
                                        format.format(range.first) + " - " + format.format(range.last)
                                    }
                                }
                            },
                            color = colorResource(R.color.fg_text_secondary),
                            textAlign = TextAlign.End,
                            style = virtuagymTypography.body1,
                        )
                    }
                }
            }
        }
    }
}
