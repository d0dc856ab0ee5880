package velrato.android.activity_core.domain.model.activityeditabledata

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition

/**
 * The values of an activity while the user edits it: a duration in seconds for cardio, or a set
 * count with the reps of each set and the rest between sets (in seconds) for strength.
 */
class ActivityEditableData(
    val definitionInfo: ActivityDefinition,
    var duration: Int,
    var setCount: Int,
    var reps: Int,
    var restPeriod: Int
)
