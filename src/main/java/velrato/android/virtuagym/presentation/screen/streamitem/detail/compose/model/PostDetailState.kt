package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model

import android.net.Uri
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem

/**
 * What the post detail screen shows: the post (a message or a social update) with its comments and
 * likers, the comment being written with its images, and the open sheet, dialog or error.
 */
data class PostDetailState(
    val itemId: Int,
    val type: StreamItem.Type,
    val streamItem: StreamItem? = null,
    val postResult: ApiResult<SocialUpdate>? = null,
    val commentsResult: ApiResult<List<Comment>>? = null,
    val likersResult: ApiResult<List<UserCompact>>? = null,
    val submitResult: ApiResult<List<Comment>>? = null,
    val imageUris: List<Uri> = emptyList(),
    val isUploadingImages: Boolean = false,
    val isOwnPost: Boolean = false,
    val vimeoMetaData: VimeoMetaDetailRequester.VimeoMetaData? = null,
    val errorMessage: String? = null,
    val verificationMessage: String? = null,
    val bottomSheetType: PostDetailViewModel.BottomSheetType = PostDetailViewModel.BottomSheetType.NONE,
    val dialogType: PostDetailViewModel.DialogType = PostDetailViewModel.DialogType.NONE,
) {
    // The screen's files read these values under other names.
    val streamItemType get() = type
    val selectedImages get() = imageUris
    val images get() = imageUris
    val comments get() = commentsResult
    val commentResult get() = submitResult
    val postCommentResult get() = submitResult
    val socialUpdateResult get() = postResult
    val dialogMessage get() = verificationMessage
    val isPostingComment get() = submitResult is ApiResult.Loading
    val isLiked get() = streamItem?.socialUpdate?.userLiked ?: false
    val isQuickEmojiBarVisible get() = streamItem != null
}
