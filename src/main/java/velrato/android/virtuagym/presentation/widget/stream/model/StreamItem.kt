package velrato.android.virtuagym.presentation.widget.stream.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import java.io.Serializable

class StreamItem(
    val socialUpdate: SocialUpdate,
) : ListItem, Serializable {

    val enableItemClick = true
    val showLikers = false
    val enableProfileClick = true
    val enableReportAction = false

    val remoteId
        get() = socialUpdate.remoteId

    enum class Type {
        MESSAGE, SOCIAL_UPDATE
    }
    override fun getUniqueId(): Long = socialUpdate.remoteId.toLong()

    /**
     * Equality rests only on uniqueId, the remote id as a Long; anything that is not a StreamItem
     * is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is StreamItem && uniqueId == other.uniqueId
    }

    /**
     * Combines the unique id with the four display flags using the usual multiply-by-31
     * scheme.
     */
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = 31 * result + (if (enableItemClick) 1 else 0)
        result = 31 * result + (if (showLikers) 1 else 0)
        result = 31 * result + (if (enableProfileClick) 1 else 0)
        result = 31 * result + (if (enableReportAction) 1 else 0)
        return result
    }

    // View type ids are counted down from Int.MAX_VALUE
    override fun getViewType(): Int {
        // Order matters: a blocked user wins over every content check, and an item with an image
        // maps to Int.MAX_VALUE before detail image or detail text are tested.
        return when {
            BlockUserInteractor().isUserBlocked(socialUpdate.userId) -> 2147483642
            socialUpdate.hasActivivityPreviews() -> 2147483644
            socialUpdate.hasImage() -> Int.MAX_VALUE
            socialUpdate.hasDetailImage() -> 2147483646
            !socialUpdate.hasDetailImage() && socialUpdate.hasDetailText() -> 2147483645
            else -> Int.MAX_VALUE
        }
    }

    override fun toString(): String {
        return "StreamItem(socialUpdate=$socialUpdate, enableItemClick=$enableItemClick, showLikers=$showLikers, " +
            "enableProfileClick=$enableProfileClick, enableReportAction=$enableReportAction)"
    }
}
