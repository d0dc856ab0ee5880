/*
 * Renders the edit profile top bar, whose save button checks the names, saves them and then
 * uploads any locally picked images. With no changes, save just finishes the activity. If the
 * first, last or user name is blank, an error message and the full name error dialog are put into
 * the view model state. Valid names turn on loading and send the stored user with the new names
 * through the user requester. On success, UploadNameAndImagesHandler gets the result and the image
 * upload lambda; on failure, loading is hidden and the error dialog is shown. Each save
 * subscription is kept so it is unsubscribed when the bar leaves the composition.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import android.net.Uri

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top bar of the edit profile screen with a save action.
 * Captures: state, activity, viewModel, scope, color
 */
class EditProfileTopBarContent(
    private val state: EditProfileState,
    private val activity: EditProfileActivity,
    private val viewModel: EditProfileViewModel,
    private val scope: CoroutineScope,
    private val color: AccentColor
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Save requests still running are disposed when the bar leaves the composition.
        val pendingRequests = remember { mutableListOf<() -> Unit>() }
        // Keyed on Unit, so the effect is set up once and its onDispose runs only when the bar
        // leaves the composition, not on recomposition.
        DisposableEffect(Unit) {
            onDispose { pendingRequests.forEach { it() } }
        }
        // Read from the state passed in at construction, not from viewModel.state, so it reflects
        // the state this bar was built with.
        val isChangesEmpty = !state.hasUserDataChanged
        CustomTopAppBar(
            title = stringResource(id = R.string.edit_profile),
            actions = {
                IconButton(onClick = {
                    if (isChangesEmpty) {
                        // Nothing changed, so the screen closes without checking or saving
                        // anything.
                        activity.finish()
                    } else {
                        // Built but not run in this handler; it is passed to
                        // UploadNameAndImagesHandler as the step that follows a successful name
                        // update.
                        val onSaveButtonClicked: () -> Unit = {
                            scope.launch {
                                // Only images picked locally need uploading; remote urls are already stored
                                val localUserAvatarUri = if (viewModel.state.value.userAvatar.isNotEmpty() && !viewModel.state.value.userAvatar.startsWith("http"))
                                    ExtensionsUtils.loadBitmap(
                                        viewModel.activity.contentResolver,
                                        Uri.parse(viewModel.state.value.userAvatar)
                                    )
                                else null

                                // A value starting with "http" is treated as already uploaded and
                                // left as is, an empty one as no image; anything else is read as a
                                // local content uri.
                                val localUserCoverUri = if (viewModel.state.value.userCover.isNotEmpty() && !viewModel.state.value.userCover.startsWith("http"))
                                    ExtensionsUtils.loadBitmap(
                                        viewModel.activity.contentResolver,
                                        Uri.parse(viewModel.state.value.userCover)
                                    )
                                else null

                                // Example: if the avatar is an http url and the cover is a content
                                // uri, the avatar value becomes null and only the cover is loaded
                                // before the upload.
                                when {
                                    // With no local image to upload, loading is hidden and the
                                    // screen closes without calling the image interactor.
                                    localUserCoverUri == null && localUserAvatarUri == null -> {
                                        viewModel.hideLoading()
                                        viewModel.activity.finish()
                                    }
                                    else ->
                                        viewModel.userProfileImageInteractor.uploadProfileAndCoverImageAndSync(
                                            localUserAvatarUri,
                                            localUserCoverUri,
                                            UploadImagesSuccessAction(viewModel),
                                            UploadImagesErrorAction(viewModel)
                                        )
                                }
                            }
                        }
                        val onSaveCompleted = onSaveButtonClicked
                        // The names are read once from the latest view model state, so the check,
                        // the saved user and the handler all use the same values.
                        val firstName = viewModel.state.value.firstName
                        val lastName = viewModel.state.value.lastName
                        val username = viewModel.state.value.username
                        // Each name needs a non-whitespace character, so a name made only of
                        // spaces fails here.
                        if (firstName.isNotBlank() && lastName.isNotBlank() && username.isNotBlank()) {
                            // Loading is turned on before the request; the error path and the
                            // no-image path hide it again.
                            viewModel.updateState(viewModel.state.value.copy(isLoading = true))
                            // The user stored in preferences is the base, so only the three name
                            // fields differ in what is sent.
                            val updatedUser =
                                viewModel.userMapper.loadFromPreferences()
                                    .apply {
                                        firstname = firstName
                                        lastname = lastName
                                        this.username = username
                                    }
                            // The subscription returned here is the one the dispose hook later
                            // unsubscribes.
                            val saveRequest = RxJavaExtensionsUtils.applySchedulers(viewModel.userRequester.putCurrent(updatedUser))
                                .subscribe(
                                    {
                                        // A new handler is built for each result and called at
                                        // once with the response.
                                        UploadNameAndImagesHandler(
                                            viewModel,
                                            firstName,
                                            lastName,
                                            username,
                                            onSaveCompleted
                                        )(it)
                                    },
                                    { e ->
                                        viewModel.hideLoading()
                                        // A throwable without a message leaves the previous
                                        // errorMessage in place.
                                        e.message?.let { viewModel.updateState(viewModel.currentState().copy(errorMessage = it)) }
                                        // A failed request uses the same full name error dialog as
                                        // the check for blank names.
                                        viewModel.showDialog(EditProfileState.DialogState.FULL_NAME_ERROR)
                                    }
                                )
                            // Each save adds its own hook, so repeated taps keep every
                            // subscription for disposal.
                            pendingRequests.add { saveRequest.unsubscribe() }
                        } else {
                            // Checked in order, so only the first blank field is reported; with
                            // both first and last names blank, the first name message is shown.
                            val errorResId = when {
                                firstName.isBlank() -> R.string.validate_enter_first_name
                                lastName.isBlank() -> R.string.validate_enter_last_name
                                else -> R.string.validate_enter_user_name
                            }
                            // The error text is carried in errorMessage, which the full name
                            // error dialog reads as its message.
                            val uploadImageErrorMessage = viewModel.activity.applicationContext.getString(errorResId)
                            // Unlike the failure path, the dialog and its message are set in a
                            // single state copy, without calling showDialog.
                            viewModel.updateState(
                                viewModel.state.value.copy(
                                    dialogState = EditProfileState.DialogState.FULL_NAME_ERROR,
                                    errorMessage = uploadImageErrorMessage
                                )
                            )
                        }
                    }
                },
                    content = {
                        androidx.compose.material.Text(
                            text = stringResource(id = R.string.save),
                            color = Color(color.getColor()),
                            style = virtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold))
                    })
            },
            navigationIconRes = R.drawable.ic_clear_black_24dp,
            onClick = { activity.finish() }
        )
    }
}
