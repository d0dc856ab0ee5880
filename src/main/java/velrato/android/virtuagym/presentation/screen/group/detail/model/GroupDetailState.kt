/*
 * Holds the immutable UI state of the group detail screen. Its enums choose which bottom sheet,
 * dialog, participation action and empty-state content apply. New states come from copying
 * initial, which starts on feed page 1 with empty lists, null group data and NONE for every enum
 * choice.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.model

import androidx.annotation.DrawableRes
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.compose.components.BottomSheetOptions
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Being a data class, updates go through copy and equality compares every field. This lets an
 * unchanged state be recognised as equal.
 */
data class GroupDetailState(
    val groupId: Int,
    val bottomSheetType: BottomSheetType,
    val dialogType: DialogType,
    val groupMembers: List<UserCompact>,
    val groupHeader: GroupHeaderItem?,
    val group: Group?,
    val feedPage: Int,
    val socialUpdates: List<SocialUpdate>,
    val noContentReason: NoContentReason,
    val socialUpdatesApiResult: ApiResult<List<Message>>?,
    val groupDetailsApiResult: ApiResult<Group>?,
    val changeGroupParticipationApiResult: ApiResult<Unit>?,
    val pinnedSocialUpdates: List<SocialUpdate>,
    val isLoadingNextPage: Boolean,
    val isLoadingGroupDetailsFromDatabase: Boolean,
    val confirmationMessage: String?,
    val errorMessage: String
) {
    companion object {
        /**
         * All three ApiResult fields start as null, before any request has produced a result.
         */
        val initial = GroupDetailState(
            groupId = 0,
            bottomSheetType = BottomSheetType.NONE,
            dialogType = DialogType.NONE,
            groupMembers = emptyList(),
            groupHeader = null,
            group = null,
            feedPage = 1,
            socialUpdates = emptyList(),
            noContentReason = NoContentReason.NONE,
            socialUpdatesApiResult = null,
            groupDetailsApiResult = null,
            changeGroupParticipationApiResult = null,
            pinnedSocialUpdates = emptyList(),
            isLoadingNextPage = false,
            isLoadingGroupDetailsFromDatabase = false,
            confirmationMessage = null,
            errorMessage = ""
        )
    }

    enum class BottomSheetType {
        NONE,
        GROUP_OPTIONS
    }

    enum class DialogType {
        NONE,
        NO_INTERNET,
        EMAIL_NOT_VERIFIED,
        EMAIL_VERIFICATION_SENT,
        EMAIL_VERIFICATION_FAILED
    }

    /**
     * The type is the integer code sent for each action: JOIN maps to 1 and LEAVE maps to 0.
     */
    enum class GroupParticipation(val type: Int) {
        JOIN(1),
        LEAVE(0)
    }

    /**
     * Meets the BottomSheetOptions contract by returning the values given to each constant. LEAVE
     * is the only option.
     */
    enum class GroupDetailBottomSheetOptions(
        private val optionNameResId: Int,
        private val optionImageResId: Int,
        private val isWarning: Boolean
    ) : BottomSheetOptions {

        /**
         * LEAVE is flagged as a warning option and pairs the leave-group label with the logout
         * icon.
         */
        LEAVE(R.string.menu_leave_group, R.drawable.ic_logout, true);

        override fun optionNameResId() = optionNameResId

        override fun optionImageResId() = optionImageResId

        override fun isWarning() = isWarning
    }

    /**
     * NONE carries neither a text nor an image resource. Each of the other reasons pairs a string
     * resource with a drawable.
     */
    enum class NoContentReason(
        val textResId: Int?,
        @DrawableRes val imageResId: Int?
    ) {
        NONE(null, null),
        NO_INTERNET(R.string.error_no_network_connection, R.drawable.ic_no_network_empty_state),
        PRIVATE_GROUP(R.string.social_group_messages_private_content, R.drawable.ic_lock),
        EMPTY_DATA(R.string.social_group_messages_no_content, R.drawable.ic_empty_community)
    }
}
