/*
 * Renders a bottom sheet body where the user picks one option from a two-column grid of outlined
 * chips. A small rounded bar and a bold title from a string resource sit above the grid. Each
 * option becomes a chip with an icon, title and subtitle. Options whose enabled flag is true are
 * drawn in the caller's selectedColor with a thicker border. A tap hands the chip's position in
 * options to onSelectionConfirmed. No selection state is kept here, so the caller must pass a new
 * options list to move the highlight.
 */
package velrato.android.compose.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The opt-in is needed because the Material Chip used below is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SingleChoiceGridBottomSheet(
    @StringRes titleResId: Int,
    options: List<GridOption>,
    selectedColor: Color,
    onSelectionConfirmed: (Int) -> Unit,
) {
    // navigationBarsPadding keeps the title and grid clear of the system navigation bar at the
    // bottom of the sheet.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // empty box for pill shape bottom sheet drag hint box
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.keyline1))
                .background(
                    colorResource(id = R.color.day_light_grey),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.rounded_button_corner_radius))
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(id = R.dimen.input_spacing),
                    height = dimensionResource(id = R.dimen.label_spacing),
                ),
        )
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.keyline1),
                    top = dimensionResource(id = R.dimen.keyline1),
                    end = dimensionResource(id = R.dimen.keyline1),
                    bottom = dimensionResource(id = R.dimen.content_spacing),
                ),
            style = virtuagymTypography.h4,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        // Fixed(2) makes two equal columns that fill left to right, row by row. For example, five
        // options give three rows, and the last row holds one chip. The grid adds keyline1Minus4Dp
        // on each side, and every chip adds label_spacing around itself.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(horizontal = keyline1Minus4Dp())
        ) {
            // Each option becomes its own grid item, and its index in options is what the click
            // reports back. The callback's meaning therefore depends on the list order. An empty
            // list leaves only the bar and the title.
            options.forEachIndexed { index: Int, gridOption: GridOption ->
                item {
                    // These defaults style a chip that is not highlighted: a 1dp divider_grey
                    // border and a neutral icon.
                    var borderSize = 1.dp
                    var iconColor = colorResource(id = R.color.neutral)
                    var borderColor = colorResource(id = R.color.divider_grey)
                    // Here enabled only switches the highlight. Chips whose flag is false still
                    // respond to taps.
                    if (gridOption.enabled) {
                        borderColor = selectedColor
                        iconColor = selectedColor
                        borderSize = 2.dp
                    }
                    // An integer RoundedCornerShape is a percentage of the chip's shorter side, so
                    // corners scale with chip height.
                    val shape = RoundedCornerShape(20)
                    val border = BorderStroke(borderSize, borderColor)
                    // The chip's content colour follows the border colour. The two Text children
                    // set their own colours, so only content without an explicit colour picks this
                    // up.
                    val chipColour = ChipDefaults.outlinedChipColors(
                        contentColor = borderColor,
                    )
                    // A click only reports the index. Closing the sheet or changing the highlight
                    // is left to the callback's owner.
                    Chip(
                        onClick = { onSelectionConfirmed(index) },
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.label_spacing)),
                        shape = shape,
                        border = border,
                        colors = chipColour,
                    ) {
                        Column {
                            // The painter is loaded from the resource id held in
                            // gridOption.sortOrder, so that value must name a drawable resource.
                            Icon(
                                painter = painterResource(id = gridOption.sortOrder),
                                modifier = Modifier
                                    .withContentDescription("bottom_sheet_option")
                                    .padding(top = keyline1Minus4Dp())
                                    .size(24.dp)
                                    .align(Alignment.CenterHorizontally),
                                contentDescription = "",
                                tint = iconColor,
                            )
                            // The title is centred, bold and in the primary text colour, with
                            // labelSpacing above to separate it from the icon.
                            Text(
                                text = gridOption.title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = labelSpacing()),
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.fg_text_primary),
                                style = virtuagymTypography.body1,
                            )
                            // The subtitle uses the secondary colour and normal weight. Its bottom
                            // padding mirrors the icon's top padding, giving the chip even inner
                            // margins.
                            Text(
                                text = gridOption.subtitle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = keyline1Minus4Dp()),
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(id = R.color.fg_text_secondary),
                                style = virtuagymTypography.body2,
                            )
                        }
                    }
                }
            }
        }
    }
}
