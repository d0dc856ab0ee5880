package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import java.io.Serializable

/**
 * A workout plan: its local row id once stored, its server id once synced, and the template
 * activities of each of its days (activities[n] are the activities of day n). The browser lists
 * it by its name, length ([weeks], [dayCount], [duration] of a day in seconds), [difficulty] and [goal];
 * [isOwn] marks a plan the user made.
 */
class PlanDefinition(
    var localId: Long?,
    val remoteId: Long?,
    val activities: List<List<Activity>> = emptyList(),
    var name: String? = null,
    var description: String? = null,
    val weeks: Int = 1,
    var dayCount: Int = activities.size,
    val duration: Long = 0,
    val difficulty: Difficulty = Difficulty.BEGINNER,
    var goal: Goal = Goal(0, "", false),
    val isOwn: Boolean = false
) : Serializable {

    /** The local id, once stored. */
    val id: Long?
        get() = localId

    var imageUrl: String? = null

    /** The names of the days of a multi-day plan, in day order. */
    var dayNames: List<String> = emptyList()

    /** The plan's id on the server (its remote id); null until synced. */
    val planId: Long?
        get() = remoteId

    /** The plan came into the library recently (see UnusedPlanDefinitionRepository). */
    var isNew: Boolean = false

    /** A plan of the pro library, open only with pro access. */
    var isPro: Boolean = false

    /** The user made the plan, so the user may edit and delete it. */
    val isOwnedByUser: Boolean
        get() = isOwn

    /** The name to show; an unnamed plan shows none. */
    val title: String
        get() = name ?: ""
}
