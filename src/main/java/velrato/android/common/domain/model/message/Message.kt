package velrato.android.common.domain.model.message

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel
import velrato.android.common.domain.model.socialupdate.SocialUpdate

/** A message posted in a group, with its author, reactions and attached images or video. */
data class Message(
        val messageId: Int,
        val message: String,
        val userId: Int,
        val userAvatar: String,
        val userDisplayName: String,
        val nrComments: Int,
        val nrLikes: Int,
        val userLiked: Boolean,
        val timestamp: Timestamp,
        val videoUrl: String,
        val images: List<ImageJsonModel>,
        val imageWidth: Int,
        val imageHeight: Int,
        val postedByEmployee: Boolean
) {

    /**
     * The message as a post of a stream (its video link as the post's link, its first image as
     * the post's image). A post holds no role of its viewer, so [isUserAdmin] changes nothing in it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toSocialUpdate(isUserAdmin: Boolean = false): SocialUpdate = SocialUpdate(
        remoteId = messageId,
        isDerivedFromMessage = true,
        userAvatar = userAvatar,
        userId = userId,
        userDisplayname = userDisplayName,
        nrComments = nrComments,
        nrLikes = nrLikes,
        userLiked = userLiked,
        timestamp = timestamp.getSeconds().toInt(),
        message = message,
        messageId = messageId,
        order = 0,
        isCommentingAllowed = true,
        image = images.firstOrNull()?.image,
        images = images,
        detailTitle = null,
        detailSubtitle = null,
        detailText = null,
        detailImage = null,
        appLink = videoUrl.ifEmpty { null },
        highlightedMsgText = null,
        highlightedMsgAppLink = null,
        activityPreviews = emptyList(),
        commentText = null,
        commentUserId = 0,
        commentUserAvatar = null,
        commentUserDisplayname = null,
        commentTimestamp = 0,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        isPostedByEmployee = postedByEmployee,
    )
}
