package velrato.android.activity_core.domain.model.activity.set

import velrato.android.common.data.unit.Weight

/**
 * One set of a strength activity: its repetitions (or seconds, by [setType]), weight, heart rate
 * and the rest after it in seconds.
 */
data class StrengthSet(
    var reps: Int,
    var weight: Weight,
    var setType: SetType,
    val heartRate: Int,
    var restSeconds: Int = 0,
) : java.io.Serializable {
    var rest: Int
        get() = restSeconds
        set(value) {
            restSeconds = value
        }
    val type: SetType get() = setType

    /** A new set with the same values, its weight a copy of its own. */
    fun duplicate(): StrengthSet = copy(weight = Weight(weight.value, weight.unit))

    fun applySetType(type: SetType) {
        setType = type
    }

    /** The set's count in its [amountType]: repetitions or seconds. */
    val amount: Int get() = reps
    val amountType: SetType get() = setType
}
