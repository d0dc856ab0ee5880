/*
 * Turns the player's items into pairs of activity and definition. It fetches all the definitions
 * in one batched lookup by remote id, then reads each activity on its own by local id, keeping the
 * input order.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.await
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import javax.inject.Inject

/** Loads the activities the player plays, with their definitions, in the player's order. */
class ActivityPlayerRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var definitionRepository: ActivityDefinitionRepository

    /** An item whose activity or definition is not stored is left out. */
    suspend fun getActivityInfos(playerItems: List<ActivityPlayerItem>): List<ActivityInfo> {
        // associateBy keeps the last definition for a repeated remote id, so repeated player items
        // share one definition.
        val definitions = definitionRepository.findByRemoteIds(playerItems.map { it.activityDefinitionRemoteId }).await()
            .associateBy { it.remoteId }
        return playerItems.mapNotNull { item ->
            val definition = definitions[item.activityDefinitionRemoteId] ?: return@mapNotNull null
            // A failed lookup counts as a missing activity, so one bad id drops only that item,
            // not the whole list.
            val activity = runCatching { activityRepository.findById(item.activityLocalId).await() }.getOrNull()
                ?: return@mapNotNull null
            ActivityInfo(activity, definition)
        }
    }
}
