package velrato.android.features.achievements.domain.model.achievement

import velrato.android.common.data.unit.Timestamp

/**
 * An achievement of the user: reached at [timestamp] when [isAchieved], otherwise [percentage]
 * (0 to 100) of the way there, with a [hint] on how to get it.
 */
data class Achievement(
    val name: String,
    val description: String?,
    val hint: String,
    val image: Image,
    val isAchieved: Boolean,
    val percentage: Int,
    val timestamp: Timestamp,
    /** Reached and not yet seen by the user when it was loaded. */
    val isNew: Boolean = false,
    /** The definition's id. */
    val id: Long = 0,
    val info: Info = Info()
) {
    /** Whether the user has seen it since it was loaded; set in place when the profile marks all viewed. */
    class Info(var isViewed: Boolean = false)

    /** Reached and not seen yet: the profile still marks it new. */
    fun needsVisit(): Boolean = isNew && !info.isViewed

    /** The badge image, a file under the images/achievements path of the image host. */
    data class Image(val fileName: String)
}
