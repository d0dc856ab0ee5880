/*
 * Renders the account-deletion screen from the state collected from DeleteAccountViewModel. While
 * the deletion parameters load, it shows only a centred loader. Afterwards it shows a scrollable
 * column of warnings and an optional club list. Once a verification code exists in state, it also
 * shows that code, a digits-only input and a delete button that calls sendDeleteAccountRequest in
 * a coroutine. One of two error dialogs is picked from state.dialogState: a delete error clears
 * itself through updateState, while a parameter-loading error closes the activity. A progress
 * dialog is drawn over everything while a deletion is in progress.
 */
package velrato.android.compose.deleteaccount

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.screen.deleteaccount.DeleteAccountState
import velrato.android.common.presentation.screen.deleteaccount.DeleteAccountViewModel
import velrato.android.compose.button.RoundedActionButton
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.components.CircularLoadingDialog
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.components.RoundedBackgroundEditText
import velrato.android.compose.extensions.Keyboard
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyboardAsState
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Plus8Dp
import velrato.android.compose.extensions.keyline2
import velrato.android.compose.extensions.labelSpacing
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.launch

/**
 * Composable entry point, recomposed from the collected state. Button and dialog callbacks talk
 * back to the view model through updateState and sendDeleteAccountRequest, and primaryColor tints
 * the loader, the dialogs and the progress overlay.
 */
@Composable
fun DeleteAccountScreen(viewModel: DeleteAccountViewModel, primaryColor: PrimaryColor) {
    // Snapshot of the view model state for this composition; every branch below reads from this
    // one value.
    val state = viewModel.collectState()
    // The host context must be an AppCompatActivity, otherwise this cast throws. The activity is
    // needed only so that the back button and the parameter-error dialog can call finish().
    val activity = LocalContext.current as AppCompatActivity
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    //Scroll the content to the bottom when the keyboard is opened
    val keyboardState by keyboardAsState()
    // Reduced to a boolean so that the effect below restarts only when the keyboard flips between
    // open and closed, not on every keyboard state emission.
    val isKeyboardOpen = keyboardState == Keyboard.Opened
    // On opening, the content is scrolled to maxValue so the code field and delete button near the
    // bottom stay visible above the keyboard. On closing, the effect restarts but does nothing.
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen)
            scrollState.animateScrollTo(
                value = scrollState.maxValue
            )
    }
    // remember has no key, so this initial text is computed only in the first composition. If
    // verificationCode is null then, the field starts as an empty string and is not refilled when
    // a code arrives later; from then on only the user's typing changes it.
    val verificationCodeState = remember {
        mutableStateOf(TextFieldValue(state.verificationCode?.toString() ?: ""))
    }
    // At most one dialog is shown per composition. Any other dialogState value, such as NONE,
    // shows no dialog.
    if (state.dialogState == DeleteAccountState.DialogState.ERROR_DELETE_ACCOUNT) {
        val dialogTitle = R.string.error
        // Copies currentState() rather than the captured state, so fields changed after this
        // composition are kept and only dialogState is reset to NONE. Both the confirm button and
        // dismissal close the dialog this way.
        val dialogConfirmButtonClick = {
            viewModel.updateState(viewModel.currentState().copy(dialogState = DeleteAccountState.DialogState.NONE))
        }
        val alertDialogTextContent =
            @Composable {
                Text(
                    state.errorMessage ?: "", color = colorResource(id = R.color.fg_text_primary)
                )
            }
        // Passed as hideCancelButton = false, so the cancel button is shown.
        val hasCancelButton = true
        val activePrimaryColor = Color(primaryColor.getColor())
        BrandAwareAlertDialog(
            titleResId = dialogTitle,
            onRightButtonClicked = dialogConfirmButtonClick,
            dialogMainComponent = alertDialogTextContent,
            hideCancelButton = !hasCancelButton,
            textColor = activePrimaryColor,
            onDismiss = dialogConfirmButtonClick
        )
    } else if (state.dialogState == DeleteAccountState.DialogState.ERROR_LOADING_PARAMETERS) {
        val dialogTitle = R.string.error
        // Both confirming and dismissing close the screen, because it cannot work without the
        // parameters that failed to load.
        val dialogConfirmButtonClick: () -> Unit = { activity.finish() }
        val alertDialogTextContent =
            @Composable {
                Text(
                    state.errorMessage ?: "", color = colorResource(id = R.color.fg_text_primary)
                )
            }
        val hasCancelButton = true
        val activePrimaryColor = Color(primaryColor.getColor())
        BrandAwareAlertDialog(
            titleResId = dialogTitle,
            onRightButtonClicked = dialogConfirmButtonClick,
            dialogMainComponent = alertDialogTextContent,
            hideCancelButton = !hasCancelButton,
            textColor = activePrimaryColor,
            onDismiss = dialogConfirmButtonClick
        )
    }


    // The top bar's back action finishes the activity directly, without going through the view
    // model.
    Scaffold(
        modifier = Modifier.statusBarsPadding(), topBar = {
            CustomTopAppBar(onClick = { activity.finish() })
        }, backgroundColor = colorResource(id = R.color.bg_screen_primary)
    ) { paddingValues ->
        when {
            // Show a loading spinner until the delete account parameters have been loaded and are ready to displayed
            state.isLoadingDeleteAccountParameters -> {
                // Fills the whole content area with the screen background so that only the loader
                // shows until isLoadingDeleteAccountParameters becomes false.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.bg_screen_primary))
                ) {
                    BrandAwareLoader(Modifier.align(Alignment.Center), primaryColor)
                }
            }

            else -> {
                // padding comes after verticalScroll, so the scaffold insets are part of the
                // scrolled content instead of a fixed frame around it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(paddingValues)
                        .background(colorResource(id = R.color.bg_screen_primary)),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.account_deletion),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = keyline1()),
                        color = colorResource(id = R.color.fg_text_primary),
                        style = virtuagymTypography.h2.copy(fontWeight = FontWeight.Bold),
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = stringResource(id = R.string.account_deletion_warning),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = labelSpacing())
                            .padding(horizontal = keyline1()),
                        color = colorResource(id = R.color.fg_text_secondary),
                        style = virtuagymTypography.subtitle2
                    )
                    // Show a warning listing the clubs of the account
                    if (state.clubNames.isNotEmpty()) {
                        val clubListTitle =
                            stringResource(id = R.string.account_deletion_club_warning_description)
                        // Each club name becomes a bulleted line. For example, ["Gym A", "Gym B"]
                        // becomes "• Gym A\n• Gym B".
                        val clubNames = state.clubNames.joinToString(separator = "\n") { "• $it" }
                        Spacer(modifier = Modifier.size(keyline1Plus8Dp()))
                        Text(
                            text = stringResource(id = R.string.account_deletion_club_warning_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = labelSpacing())
                                .padding(horizontal = keyline1()),
                            color = colorResource(id = R.color.fg_text_primary),
                            style = virtuagymTypography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // The description is followed by a space, a line break and then the
                        // bulleted list, so the list starts on its own line.
                        Text(
                            text = "$clubListTitle \n$clubNames",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = labelSpacing())
                                .padding(horizontal = keyline1()),
                            color = colorResource(id = R.color.fg_text_secondary),
                            style = virtuagymTypography.subtitle2
                        )
                    }
                    // Spacing before the subscriptions section, which is always shown whether or
                    // not the club list is present.
                    Spacer(modifier = Modifier.size(keyline1Plus8Dp()))
                    Text(
                        text = stringResource(id = R.string.subscriptions),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = labelSpacing())
                            .padding(horizontal = keyline1()),
                        color = colorResource(id = R.color.fg_text_primary),
                        style = virtuagymTypography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Text(
                        text = stringResource(id = R.string.account_deletion_subscription_warning_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = labelSpacing())
                            .padding(horizontal = keyline1()),
                        color = colorResource(id = R.color.fg_text_secondary),
                        style = virtuagymTypography.subtitle2
                    )
                    Spacer(modifier = Modifier.size(keyline1Plus8Dp()))
                    //Confirmation verification code
                    state.verificationCode?.let {
                        // This whole block, including the code, the input and the delete button,
                        // exists only while state.verificationCode is non-null. The code is shown
                        // in the error colour so that the user can type it back below.
                        Text(
                            text = state.verificationCode.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = keyline1()),
                            color = colorResource(id = R.color.error),
                            style = virtuagymTypography.h3.copy(fontWeight = FontWeight.Bold),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.size(keyline1Plus8Dp()))
                        Text(
                            text = stringResource(id = R.string.account_deletion_confirm_code_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = contentSpacing())
                                .padding(horizontal = keyline1()),
                            color = colorResource(id = R.color.fg_text_primary),
                            style = virtuagymTypography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
                        )
                        // Bound to the remembered verificationCodeState. Edits reach it only
                        // through the trailing callback, which filters them. isError comes from
                        // state, so the view model decides when the input is marked as wrong.
                        RoundedBackgroundEditText(
                            modifier = Modifier.padding(horizontal = keyline1()),
                            inputValue = verificationCodeState,
                            singleLine = false,
                            placeholder = "000000",
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                            isError = state.shouldShowInputErrorState,
                            textStyle = virtuagymTypography.body1.copy(colorResource(id = R.color.fg_text_primary)),
                        ) {
                            // Only process and allow numeric values for the verification codes, otherwise do nothing
                            if (it.text.all { character -> character.isDigit() })
                                // An edit containing any non-digit, such as "12a", is dropped and
                                // the previous text stays. An empty text passes all(), so the
                                // field can still be cleared.
                                verificationCodeState.value = it
                        }
                        Spacer(modifier = Modifier.size(keyline1Plus8Dp()))
                        RoundedActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = keyline2(), vertical = keyline1()),
                            textResId = R.string.delete_account,
                            backgroundColor = colorResource(id = R.color.error)
                        ) {
                            // The text is read at tap time, before launching. No length or
                            // emptiness check happens here, so whatever is in the field, even an
                            // empty string, is passed on.
                            val verificationCode = verificationCodeState.value.text
                            // The scope comes from rememberCoroutineScope, so the request
                            // coroutine is cancelled if this composable leaves the composition.
                            scope.launch {
                                viewModel.sendDeleteAccountRequest(verificationCode)
                            }
                        }
                    }
                }
            }
        }
        // Placed after the when inside the scaffold content, so the progress dialog overlays
        // whichever branch is showing while isDeleteAccountInProgress is true.
        if (state.isDeleteAccountInProgress) {
            CircularLoadingDialog(
                messageRes = R.string.deleting_your_account, primaryColor = Color(
                    primaryColor.getColor()
                )
            )
        }
    }
}
