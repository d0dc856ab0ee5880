/*
 * Draws a card with the user's BMI value above a horizontal scale of coloured BMI zones, with a
 * tinted dropdown-arrow marker placed over the user's position. Weight and height from UserDetails
 * go through BmiInteractor.calculateBmi, and the result feeds both the large number and the
 * marker's start offset. The BmiZone enum order sets the left-to-right order of the bars, and each
 * bar's width is its weight share of the row. The marker offset is a linear map of the BMI onto
 * the screen width minus 64dp, plus 2dp per bar gap before the user's zone, clamped into a fixed
 * range.
 */
package velrato.android.features.progress.presentation.widget.bmi

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.features.progress.domain.bmi.BmiInteractor
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Composable entry point; the caller's modifier applies to the outer Card only, and the caller
 * supplies the UserDetails whose weight and height are read on every recomposition.
 */
@Composable
fun BmiWidget(
    modifier: Modifier,
    userDetails: UserDetails,
    bmiInteractor: BmiInteractor
) {
    val cardElevation = dimensionResource(id = R.dimen.card_elevation)
    val cardCornerRadius = RoundedCornerShape(dimensionResource(id = R.dimen.items_corner_radius))

    Card(
        modifier = modifier
            .background(color = colorResource(R.color.bg_screen_primary)),
        shape = cardCornerRadius,
        elevation = cardElevation
    ) {
        // Computed inside the Card content, so it is recalculated whenever this content
        // recomposes; bmiInfo.bmi drives both the displayed number and the marker position.
        val bmiInfo = BmiInteractor.calculateBmi(
            userDetails.getUserWeight(),
            userDetails.getHeight()
        )

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(colorResource(R.color.bg_primary_light_secondary_dark)),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.bmi),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.keyline1),
                        top = dimensionResource(R.dimen.keyline1)
                    ),
                textAlign = TextAlign.Start,
                style = virtuagymTypography.body2.copy(
                    fontWeight = FontWeight.SemiBold
                ),
            )

            Text(
                text = ExtensionsUtils.formatTrimmed(bmiInfo.bmi, 1),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.keyline1),
                        bottom = dimensionResource(R.dimen.content_spacing)
                    ),
                textAlign = TextAlign.Start,
                style = virtuagymTypography.h3.copy(
                    fontWeight = FontWeight.Bold
                ),
            )

            // The enum declaration order is relied on twice: as the bar order in the Row and as
            // the gap count used for the marker offset.
            val allZones = BmiInteractor.BmiInfo.BmiZone.values()
            // figure out screen width
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            val bmiDropdownImage = painterResource(id = R.drawable.ic_dropdown)

            val bmiIndicatorColorFilter =
                ColorFilter.tint(color = colorResource(R.color.navigation_icon))
            // The scale's full span runs from the first zone's lower bound to the last zone's
            // upper bound, so a BMI outside that span maps off the track and is caught by the
            // clamps below.
            val lowestZoneMinInclusive = BmiInteractor.BmiInfo.BmiZone.UNDERWEIGHT.minInclusive
            val highestZoneMaxExclusive = BmiInteractor.BmiInfo.BmiZone.EXTREMELY_OBESE.maxExclusive

            // Doubles as the number of inter-bar gaps to the left of the user's zone, since each
            // earlier bar adds one gap.
            val selectedZoneIndex = allZones.indexOf(
                BmiInteractor.BmiInfo.BmiZone.forBmi(bmiInfo.bmi)
            )
            // The track is the whole screen width less a fixed 64dp, not the measured card width,
            // so the marker scale follows screenWidthDp. For example, a 360dp screen gives a 296dp
            // track.
            val barLength = 64.dp
            val spaceBetweenBars = 2.dp
            val trackLength = screenWidth - barLength
            val startPadding = 8.dp
            // Despite its name this is a horizontal offset: 2dp per preceding gap, matching the
            // two 1dp side paddings of neighbouring bars. A user in the third zone (index 2) gets
            // 4dp.
            val topPadding = (spaceBetweenBars) * (selectedZoneIndex)

            // Linear map from BMI to dp. On a 296dp track, a BMI halfway between the lowest
            // minimum and the highest maximum gives 148dp plus the gap offset.
            val indicatorPadding =
                topPadding + (bmiInfo.bmi - lowestZoneMinInclusive) * (trackLength /
                        (highestZoneMaxExclusive - lowestZoneMinInclusive))

            val maxPadding = startPadding + trackLength
            // Caps the marker so it cannot move past the right end of the track when the BMI is
            // above the last zone's upper bound.
            val finalPadding = if (indicatorPadding > maxPadding) {
                maxPadding
            } else {
                indicatorPadding
            }

            // The lower clamp to 8dp keeps the start padding from going negative for a BMI below
            // the first zone's minimum; Compose padding rejects negative values.
            Image(
                painter = bmiDropdownImage,
                contentDescription = "bmi_indicator",
                modifier = Modifier
                    .padding(
                        start = if (finalPadding < startPadding)
                            startPadding else finalPadding
                    )
                    .size(dimensionResource(id = R.dimen.keyline1)),
                colorFilter = bmiIndicatorColorFilter,
            )

            // The bars share the width left after keyline1 padding on both sides, so their layout
            // is independent of the marker's screen-width-based track.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
                    .padding(bottom = dimensionResource(id = R.dimen.keyline1)),
                horizontalArrangement = Arrangement.Start
            ) {

                allZones.forEachIndexed { index, zone ->

                    Column(
                        modifier = Modifier.weight(weight = zone.weight),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The modifier order matters: padding insets the bar by 1dp on each side
                        // before clip and background. Only the inner area gets the pill shape and
                        // colour, which leaves a 2dp gap between bars.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.keyline1_minus_4dp))
                                .padding(horizontal = 1.dp)
                                .clip(CircleShape)
                                .background(
                                    color = colorResource(zone.colorResId),
                                )
                        )

                        Box(contentAlignment = Alignment.TopStart) {

                            // Every zone is labelled only with its inclusive lower bound at its
                            // left edge, so adjacent zones don't print a shared boundary twice.
                            Text(
                                text = ExtensionsUtils.formatTrimmed(zone.minInclusive, 1),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(
                                        bottom = dimensionResource(R.dimen.content_spacing)
                                    ),
                                color = colorResource(R.color.fg_text_secondary),
                                textAlign = TextAlign.Start,
                                style = virtuagymTypography.caption.copy(
                                    fontWeight = FontWeight.Normal
                                ),
                            )

                            // Only the last zone also shows its exclusive upper bound,
                            // right-aligned in the same Box, to close off the scale.
                            if (index == allZones.size - 1) {
                                Text(
                                    text = ExtensionsUtils.formatTrimmed(zone.maxExclusive, 1),
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .fillMaxWidth()
                                        .padding(
                                            bottom = dimensionResource(R.dimen.content_spacing)
                                        ),
                                    color = colorResource(R.color.fg_text_secondary),
                                    textAlign = TextAlign.End,
                                    style = virtuagymTypography.caption.copy(
                                        fontWeight = FontWeight.Normal
                                    ),
                                )
                            }
                        }

                    }

                }
            }

        }
    }
}
