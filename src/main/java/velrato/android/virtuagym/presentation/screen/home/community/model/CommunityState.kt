/*
 * Holds the whole UI state of the community home screen as one immutable value. It covers joined
 * groups, the social-update feed with its paging and loading flags, unread counts, and which
 * bottom sheet, dialog or empty-state view to show. Because it is a data class, an updated state
 * can be derived from INITIAL or an earlier state with copy. The nested enums give each sheet,
 * dialog and empty-state choice a NONE value meaning nothing is shown.
 */
package velrato.android.virtuagym.presentation.screen.home.community.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.pro.gymnasium.R

data class CommunityState(
    val joinedGroups: List<GroupOverviewItem>,
    val socialUpdateApiResult: ApiResult<List<SocialUpdate>>?,
    val isLoadingGroups: Boolean,
    val isPullDownRefreshing: Boolean,
    val hasNetworkError: Boolean,
    val unreadNotificationPerGroup: Map<Int, Int>,
    val remainingNotificationCount: Int,
    val socialUpdates: List<SocialUpdate>,
    val bottomSheetType: BottomSheetType,
    val dialogType: DialogType,
    val feedPage: Int,
    val noContentReason: NoContentReason,
    val isScrolled: Boolean,
    val isLoadingNextPage: Boolean,
    val confirmationMessage: String?,
    val errorMessage: String?,
) {
    companion object {
        /**
         * This is the starting state. The feed page begins at 1, not 0, every loading and error
         * flag is false, and socialUpdateApiResult is null, which is distinct from any actual
         * ApiResult.
         */
        val INITIAL = CommunityState(
            socialUpdateApiResult = null,
            feedPage = 1,
            socialUpdates = emptyList(),
            isLoadingGroups = false,
            isScrolled = false,
            bottomSheetType = BottomSheetType.NONE,
            dialogType = DialogType.NONE,
            confirmationMessage = null,
            errorMessage = null,
            joinedGroups = emptyList(),
            unreadNotificationPerGroup = emptyMap(),
            remainingNotificationCount = 0,
            hasNetworkError = false,
            isPullDownRefreshing = false,
            isLoadingNextPage = false,
            noContentReason = NoContentReason.NONE,
        )
    }

    /**
     * Each reason pairs a string resource with a drawable for the empty-state view. NONE holds
     * null for both, so code reading these fields has to handle null.
     */
    enum class NoContentReason(@StringRes val textResId: Int?, @DrawableRes val imageResId: Int?) {
        NONE(textResId = null, imageResId = null),
        NO_INTERNET(textResId = R.string.error_no_network_connection, imageResId = R.drawable.ic_no_network_empty_state),
        EMPTY_DATA(textResId = R.string.social_group_messages_no_content, imageResId = R.drawable.ic_empty_community),
    }

    enum class BottomSheetType {
        NONE,
        ADD_PHOTO_OPTIONS,
    }

    enum class DialogType {
        NONE,
        CAMERA_PERMISSION_DENIED,
        EMAIL_NOT_VERIFIED,
        EMAIL_VERIFICATION_SENT,
        EMAIL_VERIFICATION_FAILED,
    }
}
