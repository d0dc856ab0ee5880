package velrato.android.virtuagym.presentation.screen.profile.edit

import android.graphics.Bitmap
import android.net.Uri
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.awaitSingle
import velrato.android.common.extensions.loadBitmapFromResolver
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.pro.gymnasium.R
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

/**
 * Every setter copies the current state and changes one field, leaving all other fields as they
 * were.
 */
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
     * Dismissing resets dialogState to NONE; other fields such as errorMessage keep their last
     * value.
     */
    fun dismissDialog() {
        updateState(currentState().copy(dialogState = DialogState.NONE))
    }

    fun hideLoading() {
        updateState(currentState().copy(isLoading = false))
    }

    fun setUploadedImageUrl(url: String) {
        // Any flow other than AVATAR writes the cover field, so setUploadImageFlow must run before
        // the upload returns a URL.
        if (currentState().uploadImageFlow == UploadImageFlow.AVATAR) {
            // Marking hasUserDataChanged records that the profile now differs from what was
            // loaded.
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
        activity.pictureUri = imageInteractor.openCamera(activity, permissionRequester) {
            showDialog(DialogState.PERMISSION_DENIED)
        }
    }

    /**
     * Nothing changed: the screen closes. A blank name shows the first blank one as an error.
     * Otherwise the names go to the server first; once it took them they are kept here, the
     * picked images are uploaded and the screen closes.
     */
    suspend fun saveProfile() {
        val state = currentState()
        if (!state.hasUserDataChanged) {
            activity.finish()
            return
        }
        val errorResId = when {
            state.firstName.isBlank() -> R.string.validate_enter_first_name
            state.lastName.isBlank() -> R.string.validate_enter_last_name
            state.username.isBlank() -> R.string.validate_enter_user_name
            else -> null
        }
        if (errorResId != null) {
            updateState(currentState().copy(dialogState = DialogState.FULL_NAME_ERROR, errorMessage = activity.getString(errorResId)))
            return
        }
        updateState(currentState().copy(isLoading = true))
        val user = userMapper.loadFromPreferences().apply {
            firstname = state.firstName
            lastname = state.lastName
            username = state.username
            resetLastModified()
        }
        // A refused request fails the Single; its message is what the error dialog shows.
        val response = runCatching { userRequester.putCurrent(user).awaitSingle() }
        val failure = response.exceptionOrNull()
        if (failure != null) {
            hideLoading()
            updateState(currentState().copy(dialogState = DialogState.FULL_NAME_ERROR, errorMessage = failure.message.orEmpty()))
            return
        }
        var namesSaved = false
        UploadNameAndImagesHandler(this, state.firstName, state.lastName, state.username) { namesSaved = true }(response.getOrThrow())
        if (namesSaved) uploadImages(state)
    }

    private suspend fun uploadImages(state: EditProfileState) {
        val avatar = localImage(state.userAvatar)
        val cover = localImage(state.userCover)
        if (avatar == null && cover == null) {
            hideLoading()
            activity.finish()
        } else {
            userProfileImageInteractor.uploadProfileAndCoverImageAndSync(avatar, cover, UploadImagesSuccessAction(this), UploadImagesErrorAction(this))
        }
    }

    /** A picked image is a local uri; an "http" address is already on the server. */
    private fun localImage(uri: String): Bitmap? =
        if (uri.isBlank() || uri.startsWith("http")) null else activity.contentResolver.loadBitmapFromResolver(Uri.parse(uri))
}
