package velrato.android.features.achievements.domain.model.achievementdefinition

/** An achievement there is to reach: [threshold] is the points it gives, [image] its badge file. */
data class AchievementDefinition(
    val definitionId: Long,
    val name: String,
    val description: String?,
    val image: String,
    val category: String?,
    val threshold: Int,
)
