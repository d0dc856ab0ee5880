package velrato.android.activity_core.trainingsessions.model

/** One activity of a training session: the session's guid and the activity's local and remote id. */
data class TrainingSessionActivity(
    val trainingSessionGuid: String,
    val activityLocalId: Long,
    val activityRemoteId: Long?
)
