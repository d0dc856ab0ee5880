/*
 * Builds the body of a modal bottom sheet: a small rounded handle bar, then one clickable row per
 * option, each showing its icon and text. A tap on a row launches a coroutine that first hides the
 * sheet through the shared ModalBottomSheetState and then passes the row's position in options to
 * onItemClicked. An empty options list shows only the handle and the spacers.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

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
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState
import velrato.android.virtuagym.pro.gymnasium.R

import kotlinx.coroutines.launch

@Composable
fun ComposePostOptionBottomSheetContent(
    options: List<ComposePostState.ComposePostOptions>,
    bottomSheetState: ModalBottomSheetState,
    tint: Color,
    onItemClicked: (index: Int) -> Unit,
) {
    // hide() is a suspend function, so taps need a scope bound to this composition; work still
    // running when the content leaves composition is cancelled.
    val coroutineScope = rememberCoroutineScope()

    // navigationBarsPadding keeps the last row clear of the system navigation bar.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Padding comes before background, so the top keyline stays transparent and only the
        // handle itself is painted grey.
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.keyline1))
                .background(
                    color = colorResource(R.color.day_light_grey),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_button_corner_radius))
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(R.dimen.input_spacing),
                    height = dimensionResource(R.dimen.label_spacing)
                ),
        )

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.keyline1)))
        // The index passed to the callback is the option's position in options, so callers must
        // read the same list order to map it back.
        options.forEachIndexed { index, option ->
            Box(
                modifier = Modifier
                    .withContentDescription("bottom_sheet_option")
                    .fillMaxWidth()
                    .clickable {
                        // Close the sheet first, then report the chosen option
                        coroutineScope.launch {
                            // hide() suspends until the sheet is hidden; if this coroutine is
                            // cancelled first, onItemClicked is never called.
                            bottomSheetState.hide()
                            onItemClicked(index)
                        }
                    },
            ) {
                // Icon and Text share Alignment.CenterStart in the same Box, so they overlap
                // unless the text's start padding pushes it clear of the icon, which ends 20dp
                // past keyline1.
                Icon(
                    painter = painterResource(id = option.imageResId),
                    contentDescription = "",
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option_check")
                        .padding(start = dimensionResource(R.dimen.keyline1))
                        .size(20.dp)
                        .align(Alignment.CenterStart),
                    tint = tint,
                )
                // The Box has no height of its own, so the text's vertical padding sets each row's
                // height and its tap target.
                Text(
                    text = stringResource(id = option.textResId),
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option_text")
                        .align(Alignment.CenterStart)
                        .padding(
                            start = dimensionResource(R.dimen.default_row_height),
                            top = dimensionResource(R.dimen.keyline1_minus_4dp),
                            end = 0.dp,
                            bottom = dimensionResource(R.dimen.keyline1_minus_4dp),
                        ),
                    textAlign = TextAlign.Start,
                    style = virtuagymTypography.body2,
                )
            }
        }
        // Adds space after the last row so it does not sit on the sheet's bottom edge.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
    }
}
