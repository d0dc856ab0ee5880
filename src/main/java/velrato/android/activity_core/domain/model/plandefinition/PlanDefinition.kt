package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.model.activity.Activity
import java.io.Serializable

/**
 * A workout plan: its local row id once stored, its server id once synced, and the template
 * activities of each of its days (activities[n] are the activities of day n).
 */
class PlanDefinition(
    var localId: Long?,
    val remoteId: Long?,
    val activities: List<List<Activity>> = emptyList()
) : Serializable
