package velrato.android.activity_core.domain.model.activity.set

import velrato.android.common.data.unit.Weight

/** One set of a strength activity: its repetitions (or seconds, by [setType]), weight and heart rate. */
data class StrengthSet(
    val reps: Int,
    val weight: Weight,
    val setType: SetType,
    val heartRate: Int,
)
