package velrato.android.common.domain.conversion

import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.extensions.roundFloat

object WeightConverter {

    /**
     * Gets a Weight instance in lbs's.
     */
    fun toLbs(weight: Weight): Weight {
        // Anything that is not KG is returned unchanged, so the result is in LBS only when the
        // input was KG or LBS.
        return if (weight.unit == WeightUnit.KG) {
            Weight(kgToLbs(weight.value), WeightUnit.LBS)
        } else {
            weight
        }
    }

    fun kgToLbs(kgs: Float): Float {
        // Dividing kilograms by the kg-per-lb factor gives pounds, rounded to one decimal, e.g. 80
        // kg becomes 176.4 lbs.
        return (kgs / LBS_MULTIPLIER).roundFloat(1)
    }

    /**
     * Gets a Weight instance in kgs.
     */
    fun toKg(weight: Weight): Weight {
        return if (weight.unit == WeightUnit.LBS) {
            Weight(lbsToKg(weight.value), WeightUnit.KG)
        } else {
            weight
        }
    }

    fun lbsToKg(lbs: Float): Float {
        // Pounds times the kg-per-lb factor give kilograms, e.g. 176.4 lbs times 0.45359236 gives
        // 80.0 kg after rounding.
        return (lbs * LBS_MULTIPLIER).roundFloat(1)
    }

    private const val LBS_MULTIPLIER = 0.45359236f
}
