package velrato.android.virtuagym.domain.model.clubevent

/** A club event the user joined; start, end and modified are in seconds. */
data class ClubEvent(
    val eventId: String,
    val userId: Int,
    val clubId: Long,
    val activityDefinitionId: Long,
    val start: Long,
    val end: Long,
    val deleted: Boolean,
    val modified: Long,
)
