package velrato.android.activity_core.domain.model.activity.set

import velrato.android.common.data.unit.Weight

/**
 * One set of a strength activity: its repetitions (or seconds, by [setType]), weight, heart rate
 * and the rest after it in seconds.
 */
data class StrengthSet(
    val reps: Int,
    val weight: Weight,
    val setType: SetType,
    val heartRate: Int,
    val restSeconds: Int = 0,
) : java.io.Serializable {
    /** The set's count in its [amountType]: repetitions or seconds. */
    val amount: Int get() = reps
    val amountType: SetType get() = setType
}
