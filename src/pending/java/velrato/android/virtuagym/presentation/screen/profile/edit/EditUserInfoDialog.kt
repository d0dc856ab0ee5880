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
    value: String,
    maxLength: Int,
    accentColor: AccentColor,
    dismissDialog: () -> Unit,
    updateUserData: (String) -> Unit
) {
    // remember keeps the first value, so a later change to value does not reset text already
    // typed.
    val textState = remember { mutableStateOf(TextFieldValue(value)) }

    BrandAwareAlertDialog(
        onDismissRequest = { dismissDialog() },
        text = {
            DialogInputTextField(
                textFieldValue = textState.value,
                maxLength = maxLength,
                onTextChange = { newFullName -> textState.value = TextFieldValue(newFullName) },
            )
        },
        onConfirm = {
            val newUserData = textState.value.text.trim()
            updateUserData(newUserData)
            dismissDialog()
        },
        dialogButtonColor = Color(accentColor.getColor()),
    )
}
