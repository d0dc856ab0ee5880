/*
 * Holds the edit-profile screen's state as one immutable value: name and image strings, which
 * bottom sheet, dialog and image upload are active, and the change, loading and error fields.
 */
package velrato.android.virtuagym.presentation.screen.profile.model

data class EditProfileState(
    val firstName: String,
    val lastName: String,
    val username: String,
    val userAvatar: String,
    val userCover: String,
    val bottomSheetState: BottomSheetState,
    val dialogState: DialogState,
    val hasUserDataChanged: Boolean,
    val uploadImageFlow: UploadImageFlow,
    val isLoading: Boolean,
    val errorMessage: String
) {
    enum class BottomSheetState {
        NONE,
        CHANGE_AVATAR,
        CHANGE_COVER
    }

    enum class DialogState {
        NONE,
        CHANGE_FIRST_NAME,
        CHANGE_LAST_NAME,
        CHANGE_USER_NAME,
        PERMISSION_DENIED,
        FULL_NAME_ERROR
    }

    enum class UploadImageFlow {
        NONE,
        AVATAR,
        COVER
    }

    companion object {
        /**
         * Positional arguments follow constructor order, giving blank strings, every enum at NONE
         * and both booleans false; reordering constructor parameters would silently shift these.
         */
        val EMPTY = EditProfileState(
            "", "", "", "", "", BottomSheetState.NONE, DialogState.NONE, false,
            UploadImageFlow.NONE, false, ""
        )
    }
}
