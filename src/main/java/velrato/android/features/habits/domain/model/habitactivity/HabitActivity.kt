package velrato.android.features.habits.domain.model.habitactivity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.Type

/**
 * An activity of the diary as the habits count it: the activity with the [type], [intensity] (MET)
 * and ADL flag of its definition, and its day as "yyyy-MM-dd".
 */
class HabitActivity(
    val activity: Activity,
    val type: Type,
    val intensity: Double,
    val isAdl: Boolean,
    val date: String
)
