/*
 * Copies the server's definition fields into the domain model under different names.
 */
package velrato.android.features.achievements.domain.model.achievementdefinition

import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel
import javax.inject.Inject

/** Reads the achievement definitions of the server's list. */
class AchievementDefinitionMapper @Inject constructor() {

    /**
     * achieved_message becomes description, thumb becomes image, type becomes category and points
     * becomes threshold. The id is widened to a Long.
     */
    fun map(json: AchievementDefinitionJsonModel): AchievementDefinition = AchievementDefinition(
        definitionId = json.id.toLong(),
        name = json.name,
        description = json.achieved_message,
        image = json.thumb,
        category = json.type,
        threshold = json.points,
    )
}
