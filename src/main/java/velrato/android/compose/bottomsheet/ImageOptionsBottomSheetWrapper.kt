/*
 * Draws the content of a modal bottom sheet from top to bottom: a small centred handle bar, an
 * optional header label, one clickable row per option, and a closing spacer. Each row shows the
 * option's icon, tinted with the given colour, and its name. Clicking a row starts a coroutine
 * that first hides the sheet and then passes the row's zero-based index to the caller. The caller
 * owns the ModalBottomSheetState and maps the index back to its own options list.
 */
package velrato.android.compose.bottomsheet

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

/**
 * When labelResId is null the header is left out. The default tint is read from resources during
 * composition. onItemClicked gets the row's position in options, not a value taken from the option
 * itself.
 */
@Composable
fun ImageOptionsBottomSheetWrapper(
    bottomSheetState: ModalBottomSheetState,
    labelResId: Int? = null,
    options: List<SelectImageOptions>,
    tint: Color = colorResource(id = R.color.green),
    onItemClicked: (Int) -> Unit
) {
    // hide() is a suspend function and click handlers are not coroutines, so the clicks launch in
    // this scope, which belongs to the composition.
    val coroutineScope = rememberCoroutineScope()
    // navigationBarsPadding lifts the last row and the spacer above the system navigation bar.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // sheet handle
        Box(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.keyline1))
                .background(
                    color = colorResource(id = R.color.day_light_grey),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.rounded_button_corner_radius))
                )
                .align(Alignment.CenterHorizontally)
                .size(
                    width = dimensionResource(id = R.dimen.input_spacing),
                    height = dimensionResource(id = R.dimen.label_spacing)
                )
        )
        // label
        labelResId?.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.keyline1),
                        end = dimensionResource(id = R.dimen.keyline1),
                        bottom = dimensionResource(id = R.dimen.keyline1)
                    ),
                text = stringResource(labelResId),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                style = typography.h4)
        }
        // options
        options.forEachIndexed {
                // The index follows list order, so clicking the third row passes 2. With an empty
                // list the sheet shows only the handle, the optional label and the spacer.
                index, option ->
            Box(
                modifier = Modifier
                    .withContentDescription("bottom_sheet_option")
                    .fillMaxWidth()
                    .clickable {
                        coroutineScope.launch {
                            // hide() suspends until the sheet has finished hiding, so the callback
                            // runs after that. If the coroutine is cancelled before then,
                            // onItemClicked is not called.
                            bottomSheetState.hide()
                            onItemClicked(index)
                        }
                    }
            ) {
                // The icon and the text are both aligned CenterStart in the same Box. The text's
                // larger start padding places it to the right of the 20dp icon.
                Icon(
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option_check")
                        .padding(start = dimensionResource(id = R.dimen.keyline1))
                        .size(20.dp)
                        .align(Alignment.CenterStart),
                    painter = painterResource(option.optionImageResId),
                    contentDescription = "",
                    tint = tint
                )

                // The row's height comes from this text's top and bottom padding, because the Box
                // wraps its tallest child.
                Text(
                    modifier = Modifier
                        .withContentDescription("bottom_sheet_option_text")
                        .align(Alignment.CenterStart)
                        .padding(
                            start = dimensionResource(id = R.dimen.default_row_height),
                            top = dimensionResource(id = R.dimen.keyline1_minus_4dp),
                            bottom = dimensionResource(id = R.dimen.keyline1_minus_4dp)
                        ),
                    text = stringResource(option.optionNameResId),
                    color = colorResource(id = R.color.fg_text_primary),
                    textAlign = TextAlign.Start,
                    style = typography.body2
                )
            }
        }
        // Adds empty space below the last option row.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.content_spacing))
        )
    }
}
