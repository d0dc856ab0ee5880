package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.ui.focus.FocusRequester
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor

/** What the scaffold content of the compose post screen draws from (see its invoke). */
internal class ComposePostContent(
    val state: ComposePostState,
    val viewModel: ComposePostViewModel,
    val imageLoader: ImageLoader,
    val focusRequester: FocusRequester,
)

/** Closes the e-mail dialog and asks the server to send the verification e-mail again. */
internal class DismissDialogAndSendVerificationEmail(val viewModel: ComposePostViewModel)

/**
 * Where a new picture comes from: the camera (through [PickImageAction]) or the gallery.
 */
internal class ComposePostImageSourceAction(
    private val activity: ComposePostActivity,
    private val fitnessImageInteractor: FitnessImageInteractor,
    private val permissionRequester: PermissionRequester,
    private val viewModel: ComposePostViewModel,
) : (SelectImageOptions) -> Unit {

    override fun invoke(option: SelectImageOptions) {
        when (option) {
            SelectImageOptions.TAKE_PICTURE -> PickImageAction(activity, fitnessImageInteractor, permissionRequester, viewModel)()
            SelectImageOptions.PICK_FROM_GALLERY -> activity.pickFromGallery()
        }
    }
}
