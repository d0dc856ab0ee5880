package velrato.android.features.achievements.domain.model.achievementinstance

/** The user's progress (0 to 100) in an achievement, reached at [timestamp] (seconds) when done. */
data class AchievementInstance(
    val definitionId: Long,
    val userId: Int,
    val progress: Int,
    val timestamp: Long,
    val deleted: Boolean,
)
