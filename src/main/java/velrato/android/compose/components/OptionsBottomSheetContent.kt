/*
 * Renders the contents of a modal bottom sheet: a drag handle at the top, then one full-width
 * clickable row for each option, then a bottom spacer. Each row can show an icon and always shows
 * a text label, and both use the same colour: red for warning options and the primary text colour
 * otherwise. A click launches a coroutine that first hides the sheet and then reports the row's
 * position in options, so callers get an index rather than the option object. Whether an option
 * has an icon also decides how far its label is indented.
 */
package velrato.android.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

@Composable
fun OptionsBottomSheetContent(
    bottomSheetState: ModalBottomSheetState,
    options: List<BottomSheetOptions>,
    onItemClicked: (Int) -> Unit
) {
    // The scope is bound to this composable's place in the composition, which lets the click
    // handler call the suspending hide(). Work still running when the composable leaves the
    // composition is cancelled along with the scope.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.keyline1))
                .background(
                    color = colorResource(id = R.color.day_light_grey),
                    shape = RoundedCornerShape(
                        dimensionResource(R.dimen.rounded_button_corner_radius)
                    )
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.input_spacing),
                    height = dimensionResource(R.dimen.label_spacing)
                )
        )

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.keyline1)))

        // The index is the position in options and is what onItemClicked receives, so two equal
        // options still report different indices.
        options.forEachIndexed() { index, option ->
            Box(
                modifier = Modifier
                    .withContentDescription("bottom_sheet_option")
                    .fillMaxWidth()
                    .clickable {
                        coroutineScope.launch {
                            // hide() suspends, and onItemClicked(index) runs only after it
                            // returns, inside the same coroutine.
                            bottomSheetState.hide()
                            onItemClicked(index)
                        }
                    }
            ) {
                // This one colour is shared by the icon tint and the label text, so a warning
                // option turns both of them red.
                val color: Color = if (option.isWarning())
                    colorResource(R.color.red) else
                    colorResource(R.color.fg_text_primary)

                option.optionImageResId()?.let { resId ->
                    Icon(
                        painter = painterResource(resId),
                        contentDescription = "",
                        modifier = Modifier
                            .withContentDescription("bottom_sheet_option_check")
                            .padding(start = dimensionResource(R.dimen.keyline1))
                            .size(20.dp)
                            .align(Alignment.CenterStart),
                        tint = color
                    )
                }

                // Both this padding choice and the icon block above rest on the same null check of
                // optionImageResId(). With an icon the label starts at default_row_height, and
                // without one it starts at keyline1, the same inset the icon uses.
                val textStartPadding = if (option.optionImageResId() != null) {
                    dimensionResource(R.dimen.default_row_height)
                } else {
                    dimensionResource(R.dimen.keyline1)
                }

                Text(
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option_text")
                        .align(Alignment.CenterStart)
                        .padding(
                            start = textStartPadding,
                            top = dimensionResource(R.dimen.keyline1_minus_4dp),
                            bottom = dimensionResource(R.dimen.keyline1_minus_4dp)
                        ),
                    text = stringResource(option.optionNameResId()),
                    style = VirtuagymTypography.body2,
                    textAlign = TextAlign.Start,
                    color = color
                )
            }
        }

        // This spacer sits inside the column, so it adds space below the last row on top of the
        // navigation bar padding applied to the column.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
    }
}
