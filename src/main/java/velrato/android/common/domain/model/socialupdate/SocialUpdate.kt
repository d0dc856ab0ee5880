package velrato.android.common.domain.model.socialupdate

import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel
import velrato.android.common.domain.api.socialupdate.jsonmodel.ActivityPreview
import java.io.Serializable

/**
 * A post in a stream (the user's, a group's, the club's): its author, text, images, counts and the
 * detail card or activities it shows. Times are in seconds.
 */
class SocialUpdate(
    var localId: Int = 0,
    val remoteId: Int,
    val streamType: StreamType = StreamType.UNKNOWN,
    @get:JvmName("isDerivedFromMessageValue")
    val isDerivedFromMessage: Boolean = false,
    val userAvatar: String,
    val userId: Int,
    val userDisplayname: String,
    var nrComments: Int,
    @get:JvmName("nrLikesValue") @set:JvmName("nrLikesValue")
    var nrLikes: Int,
    @get:JvmName("userLikedValue") @set:JvmName("userLikedValue")
    var userLiked: Boolean,
    val timestamp: Int,
    var message: String,
    val messageId: Int?,
    val order: Int,
    val isCommentingAllowed: Boolean,
    val image: String?,
    val images: List<ImageJsonModel>,
    val detailTitle: String?,
    val detailSubtitle: String?,
    var detailText: String?,
    val detailImage: String?,
    val appLink: String?,
    val highlightedMsgText: String?,
    val highlightedMsgAppLink: String?,
    val activityPreviews: List<ActivityPreview>,
    val commentText: String?,
    val commentUserId: Int,
    val commentUserAvatar: String?,
    val commentUserDisplayname: String?,
    val commentTimestamp: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val isPostedByEmployee: Boolean,
) : Serializable {

    var isPinned: Boolean = false

    val id: Int
        get() = remoteId

    var numberOfComments: Int
        get() = nrComments
        set(value) {
            nrComments = value
        }

    /** The YouTube video linked in the post's text or link; empty when there is none. */
    @get:JvmName("youtubeVideoIdValue")
    val youtubeVideoId: String
        get() = findVideoId(YOUTUBE_LINK)

    /** The Vimeo video linked in the post's text or link; empty when there is none. */
    @get:JvmName("vimeoVideoIdValue")
    val vimeoVideoId: String
        get() = findVideoId(VIMEO_LINK)

    fun isDerivedFromMessage(): Boolean = isDerivedFromMessage

    fun getNrLikes(): Int = nrLikes

    fun setNrLikes(nrLikes: Int) {
        this.nrLikes = nrLikes
    }

    fun setUserLiked(userLiked: Boolean) {
        this.userLiked = userLiked
    }

    fun getYoutubeVideoId(): String = youtubeVideoId

    fun getVimeoVideoId(): String = vimeoVideoId

    /** Width over height of the post's image; a square when the size is unknown. */
    val imageRatio: Float
        get() = if (imageWidth > 0 && imageHeight > 0) imageWidth.toFloat() / imageHeight else 1f

    /** Marks the post as liked by the user, one like more. */
    fun like() {
        userLiked = true
        nrLikes++
    }

    /** Takes the user's like back, one like less. */
    fun unlike() {
        userLiked = false
        nrLikes = maxOf(0, nrLikes - 1)
    }

    fun hasImage(): Boolean = !image.isNullOrEmpty()

    fun hasDetailImage(): Boolean = !detailImage.isNullOrEmpty()

    fun hasDetailText(): Boolean = !detailText.isNullOrEmpty()

    fun hasActivivityPreviews(): Boolean = activityPreviews.isNotEmpty()

    fun hasYouTubeVideo(): Boolean = youtubeVideoId.isNotEmpty()

    fun hasVimeoVideo(): Boolean = vimeoVideoId.isNotEmpty()

    private fun findVideoId(link: Regex): String {
        for (text in listOf(message, appLink, detailText)) {
            val match = text?.let { link.find(it) } ?: continue
            return match.groupValues[1]
        }
        return ""
    }

    /** Where a stream's posts come from; stored with each post. */
    enum class StreamType(val id: Int) {
        UNKNOWN(0);

        companion object {
            fun fromInt(id: Int): StreamType = values().firstOrNull { it.id == id } ?: UNKNOWN
        }
    }

    companion object {
        private val YOUTUBE_LINK = Regex("(?:youtube\\.com/watch\\?(?:\\S*&)?v=|youtu\\.be/|youtube\\.com/embed/)([\\w-]{6,})")
        private val VIMEO_LINK = Regex("vimeo\\.com/(?:video/)?(\\d+)")
    }
}
