package velrato.android.virtuagym.domain.model.notification

/**
 * A notification of the user (a like, a comment, an invitation): what happened, who did it, the
 * app link it opens and whether the user has seen it. Times are in seconds.
 */
data class Notification(
    val notificationId: Long,
    val type: String,
    val message: String,
    val link: String?,
    val userId: Long,
    val userAvatar: String?,
    val timestamp: Long,
    val isRead: Boolean,
) {
    /** The notification's id, which keeps its row in the list across reloads. */
    val id: Long
        get() = notificationId
}
