/*
 * Holds the edit-profile screen state in the MutableStateFlow given to BaseViewModel and changes
 * it only by copying currentState into updateState. Setters for names, username and image URLs
 * also set hasUserDataChanged; the dialog, bottom-sheet and upload-flow setters do not. The image
 * path runs in order: showEditImage picks the avatar flow and opens the sheet,
 * onBottomSheetComplete opens the camera, and setUploadedImageUrl later stores the URL in the slot
 * the upload flow chose.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState.BottomSheetState
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState.DialogState
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState.UploadImageFlow
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import kotlinx.coroutines.flow.MutableStateFlow

class EditProfileViewModel(
    state: EditProfileState,
    val userDetails: UserDetails,
    val navigator: Navigator,
    val externalActionHandler: ExternalActionHandler,
    val userMapper: UserMapper,
    val userRequester: UserRequester,
    val activity: EditProfileActivity,
    val userProfileImageInteractor: UserProfileImageInteractor
) : BaseViewModel<EditProfileState>(MutableStateFlow(state)) {
    /**
     * Each update reads currentState at call time, so calls made one after another build on each
     * other's changes.
     */
    fun dismissDialog() {
        updateState(currentState().copy(dialogState = DialogState.NONE))
    }

    fun hideLoading() {
        updateState(currentState().copy(isLoading = false))
    }

    /**
     * Every flow other than AVATAR writes to userCover, so the flow must be set before the URL
     * arrives; after showEditImage, for example, a URL lands in userAvatar.
     */
    fun setUploadedImageUrl(url: String) {
        if (currentState().uploadImageFlow == UploadImageFlow.AVATAR) {
            updateState(currentState().copy(userAvatar = url, hasUserDataChanged = true))
        } else {
            updateState(currentState().copy(userCover = url, hasUserDataChanged = true))
        }
    }

    fun setBottomSheetState(bottomSheetState: BottomSheetState) {
        updateState(currentState().copy(bottomSheetState = bottomSheetState))
    }

    fun showDialog(dialogState: DialogState) {
        updateState(currentState().copy(dialogState = dialogState))
    }

    fun setUploadImageFlow(flow: UploadImageFlow) {
        updateState(currentState().copy(uploadImageFlow = flow))
    }
    /**
     * The name setters mark the data changed even when the new value equals the old one.
     */
    fun setFirstName(firstName: String) {
        updateState(currentState().copy(firstName = firstName, hasUserDataChanged = true))
    }

    fun setLastName(lastName: String) {
        updateState(currentState().copy(lastName = lastName, hasUserDataChanged = true))
    }

    fun setUsername(username: String) {
        updateState(currentState().copy(username = username, hasUserDataChanged = true))
    }

    /** Any tap on the image card offers a new avatar; the cover has its own flow. */
    fun showEditImage() {
        setUploadImageFlow(UploadImageFlow.AVATAR)
        setBottomSheetState(BottomSheetState.CHANGE_AVATAR)
    }

    /** The camera was picked in the sheet: the photo goes to the activity's picture uri. */
    fun onBottomSheetComplete(
        activity: EditProfileActivity,
        imageInteractor: FitnessImageInteractor,
        permissionRequester: PermissionRequester
    ) {
        // The uri is stored on the activity passed in, not on the activity field; the lambda given
        // to openCamera shows the permission-denied dialog.
        activity.pictureUri = imageInteractor.openCamera(activity, permissionRequester) {
            showDialog(DialogState.PERMISSION_DENIED)
        }
    }
}
