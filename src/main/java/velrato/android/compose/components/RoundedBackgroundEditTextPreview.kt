/*
 * Renders the text field in a preview on a white background. The field shows the value 100, a "kg"
 * label, a number keyboard and a Done action.
 */
package velrato.android.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.brightcove.player.R

/**
 * The preview shares the component's name but takes no parameters, so the call below resolves to
 * the public component.
 */
@Preview
@Composable
private fun RoundedBackgroundEditText() {
    // The white color comes from the R class imported here, not from the app module's resources.
    Box(
        Modifier.background(
            colorResource(R.color.white)
        )
    ) {
        // Since onValueChange ignores its argument and nothing else writes state, the preview
        // keeps showing 100.
        val state = remember { mutableStateOf(TextFieldValue("100")) }
        // onAction keeps its empty default, so Done only hides the keyboard.
        RoundedBackgroundEditText(
            inputValue = state,
            label = "kg",
            placeholder = "",
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            onValueChange = { }
        )
    }
}
