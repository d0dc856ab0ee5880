package velrato.android.common.domain.model.comment

import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel

/** A comment on a post; the timestamp is in seconds, isFromStaff marks a comment of the club's staff. */
data class Comment(
    val id: Long,
    val message: String,
    val userId: Int,
    val userAvatar: String,
    val userDisplayName: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val timestamp: Int,
    val isFromStaff: Boolean,
    val images: List<ImageJsonModel>?,
)
