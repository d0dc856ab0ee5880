/*
 * Shows bottom-sheet content where the user picks a number in a range and confirms it. The picked
 * value lives in remembered state that starts at initial. The picker writes to that state on each
 * change. The confirm button reads the state only when pressed and passes it to
 * onSelectionConfirmed. The layout stacks a drag handle and a title above a scrollable area that
 * holds the centred picker and a full-width button.
 */
package velrato.android.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.compose.button.RoundedActionButton
import velrato.android.compose.components.NumberPicker
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun NumberPickerBottomSheetContent(
    titleRes: Int,
    min: Float,
    max: Float,
    initial: Float,
    step: Float = 1f,
    buttonColor: Color = colorResource(R.color.green),
    onSelectionConfirmed: (value: Float) -> Unit,
) {
    val scrollState = rememberScrollState()
    // remember has no keys, so the state takes initial only once. Example: the sheet opens with
    // initial 70 and the user moves to 72. If the caller then recomposes with initial 75,
    // selectedValue stays 72.
    val selectedValue = remember { mutableStateOf(initial) }
    // The key is the state holder, which is the same object on every recomposition. So the same
    // lambda is passed to NumberPicker each time rather than a new one.
    val onValueChange: (Float) -> Unit = remember(selectedValue) {
        { value -> selectedValue.value = value }
    }
    // selectedValue.value is read when the button is clicked, not during composition, so the
    // latest picked number is reported. The lambda is rebuilt only when the caller passes a
    // different onSelectionConfirmed.
    val onConfirm = remember(onSelectionConfirmed, selectedValue) {
        { onSelectionConfirmed(selectedValue.value) }
    }

    // navigationBarsPadding keeps all the content, including the bottom spacer, clear of the
    // system navigation bar.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Drag handle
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
                    height = dimensionResource(R.dimen.label_spacing),
                )
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.keyline1),
                    top = dimensionResource(R.dimen.keyline1),
                    end = dimensionResource(R.dimen.keyline1),
                    bottom = dimensionResource(R.dimen.content_spacing),
                ),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            style = virtuagymTypography.h4,
        )
        // Only the picker and the button scroll. The handle and title stay fixed, so on a short
        // screen the button can still be reached by scrolling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // value is initial, not selectedValue, so the picked number is never pushed back
                // into the picker. The picker only reports changes out through onNumberSelected.
                NumberPicker(
                    onNumberSelected = onValueChange,
                    start = min,
                    end = max,
                    value = initial,
                    step = step,
                    format = "",
                )
            }
            RoundedActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.keyline2),
                        vertical = dimensionResource(R.dimen.input_spacing)
                    ),
                textResId = R.string.select,
                backgroundColor = buttonColor,
                onClick = onConfirm,
            )
            // Adds space below the button so it does not sit against the bottom edge of the sheet.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        }
    }
}
