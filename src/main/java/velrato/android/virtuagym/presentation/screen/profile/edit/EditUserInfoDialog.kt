/*
 * Shows an alert dialog with one text field, seeded with initialValue, for editing a single user
 * value such as a name. The text lives in remembered state local to the dialog. Only a tap on the
 * right button passes the trimmed text to onEditSuccessful, after which the dialog dismisses
 * itself.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.DialogInputTextField

@Composable
fun EditUserInfoDialog(
    initialValue: String,
    labelId: Int,
    accentColor: AccentColor,
    onDismissDialog: () -> Unit,
    onEditSuccessful: (String) -> Unit
) {
    // remember keeps the typed text across recompositions; initialValue is read only on the first
    // composition.
    val textState = remember { mutableStateOf(TextFieldValue(initialValue)) }

    BrandAwareAlertDialog(
        titleResId = null,
        onDismiss = { onDismissDialog() },
        dialogMainComponent = {
            DialogInputTextField(
                inputValue = textState.value,
                labelRes = labelId,
                onValueChange = { newFullName -> textState.value = TextFieldValue(newFullName) },
            )
        },
        onRightButtonClicked = {
            val newUserData = textState.value.text.trim()
            onEditSuccessful(newUserData)
            onDismissDialog()
        },
        textColor = Color(accentColor.getColor()),
    )
}
