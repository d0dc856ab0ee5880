/*
 * Renders a full-width, single-line Material text field with a label from a string resource, a
 * transparent background and gray indicator lines in focused, unfocused and disabled states, and
 * passes each edit to the caller as a plain string.
 */
package velrato.android.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun DialogInputTextField(inputValue: TextFieldValue, @StringRes labelRes: Int, onValueChange:(String) -> Unit) {

    // Only inputValue.text reaches the field, so an edit appears only after the caller stores the
    // string from onValueChange and passes it back in.
    TextField(value = inputValue.text,
        onValueChange = { changedValue -> onValueChange(changedValue) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(labelRes)) },
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Gray,
            unfocusedIndicatorColor = Color.Gray,
            disabledIndicatorColor = Color.Gray))
}
