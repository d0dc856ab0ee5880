/*
 * Holds the whole UI state of the compose-post screen: draft text, picked image URIs, chosen
 * audience and recipient, open sheet or dialog, permission flags and send outcome. As a data class
 * it is replaced through copy(), and EMPTY gives the starting values.
 */
package velrato.android.virtuagym.presentation.screen.composepost.model

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import velrato.android.common.domain.api.ApiResult
import velrato.android.virtuagym.pro.gymnasium.R

data class ComposePostState(
    val bottomSheetType: BottomSheetType,
    val dialogType: DialogType,
    val text: String,
    val images: List<Uri>,
    val postOption: ComposePostOptions,
    val postRecipientName: String?,
    val postRecipientId: Int,
    val isStaffMemberOfSelectedGroup: Boolean,
    val canUserChangeTargetAudience: Boolean,
    val canUserPostImage: Boolean,
    val confirmationMessage: String?,
    val hasTargetAudienceChanged: Boolean,
    val sendMessageApiResult: ApiResult<Unit>?,
    val isFromCommunityTab: Boolean,
    val errorMessage: String,
) {

    /**
     * One field holds the sheet, so at most one is open; NONE shows none, and DialogType works the
     * same way.
     */
    enum class BottomSheetType {
        NONE,
        ADD_PHOTO_OPTIONS,
        CHANGE_POST_OPTION,
    }

    /**
     * Each option pairs a label string with an icon drawable, so a picker can draw entries
     * straight from the enum.
     */
    enum class ComposePostOptions(@StringRes val textResId: Int, @DrawableRes val imageResId: Int) {
        POST_ON_MY_TIMELINE(R.string.post_on_my_timeline, R.drawable.ic_chat),
        POST_TO_MY_FRIEND(R.string.post_to_my_friend, R.drawable.ic_person),
        POST_IN_A_GROUP(R.string.post_in_a_group, R.drawable.ic_group),
    }

    enum class DialogType {
        NONE,
        CAMERA_PERMISSION_DENIED,
        EMAIL_NOT_VERIFIED,
        EMAIL_VERIFICATION_SENT,
        EMAIL_VERIFICATION_FAILED,
    }

    companion object {
        /**
         * Starts on the user's own timeline with recipient id 0 and no name. All flags are off,
         * the confirmation and send result are null, and text and error are empty strings.
         */
        val EMPTY = ComposePostState(
            bottomSheetType = BottomSheetType.NONE,
            dialogType = DialogType.NONE,
            text = "",
            images = listOf(),
            postOption = ComposePostOptions.POST_ON_MY_TIMELINE,
            postRecipientName = null,
            postRecipientId = 0,
            isStaffMemberOfSelectedGroup = false,
            canUserChangeTargetAudience = false,
            canUserPostImage = false,
            confirmationMessage = null,
            hasTargetAudienceChanged = false,
            sendMessageApiResult = null,
            isFromCommunityTab = false,
            errorMessage = "",
        )
    }
}
