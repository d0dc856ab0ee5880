package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import javax.inject.Inject

/** The workout player's pages for a training day: one page per activity, in the day's order. */
class ActivityPlayerPageModel @Inject constructor() {

    /** The day's activities not done yet (all of them once every one is done); null when the day has none. */
    fun createPlayerFlowConfig(activities: List<Activity>): ActivityPlayerFlowConfig? =
        activities.filter { !it.isDone }.ifEmpty { activities }.takeIf { it.isNotEmpty() }
            ?.let { playable -> ActivityPlayerFlowConfig(playable.map { ActivityPlayerItem(it.localId, it.activityDefinitionId) }) }
}
