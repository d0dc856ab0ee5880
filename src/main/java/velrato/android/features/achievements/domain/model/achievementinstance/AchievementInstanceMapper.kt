/*
 * Copies the server's progress fields into the domain model and attaches the user id supplied by
 * the caller.
 */
package velrato.android.features.achievements.domain.model.achievementinstance

import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel
import javax.inject.Inject

/** Reads the user's achievement progress of the server's list. */
class AchievementInstanceMapper @Inject constructor() {

    /**
     * Only deleted == 1 marks the instance deleted; 0 or any other value keeps it.
     * timestamp_achieved is widened to a Long.
     */
    fun map(json: AchievementInstanceJsonModel, userId: Int): AchievementInstance = AchievementInstance(
        definitionId = json.ach_id.toLong(),
        userId = userId,
        progress = json.progress,
        timestamp = json.timestamp_achieved.toLong(),
        deleted = json.deleted == 1,
    )
}
