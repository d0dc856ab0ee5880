package velrato.android.common.domain.model.message

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel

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
)
