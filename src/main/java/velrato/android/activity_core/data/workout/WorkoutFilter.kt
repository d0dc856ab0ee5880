package velrato.android.activity_core.data.workout

import velrato.android.activity_core.domain.db.plandefinition.WorkoutQueryBuilder.WorkoutDurationOption
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal

/**
 * What the workout lists are narrowed to. Every field starts empty or null, which means no
 * filter of that kind, so `WorkoutFilter()` matches every workout.
 */
data class WorkoutFilter(
    var searchQuery: String? = null,
    var preferredEquipment: Set<String> = emptySet(),
    var goals: List<Goal> = emptyList(),
    var difficulties: List<Difficulty> = emptyList(),
    var category: WorkoutDurationOption? = null,
    var isCreatedByUser: Boolean = false
)
