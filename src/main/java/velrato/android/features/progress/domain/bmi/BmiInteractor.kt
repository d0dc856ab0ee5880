package velrato.android.features.progress.domain.bmi

import androidx.annotation.ColorRes
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Works out the body mass index (weight in kg divided by the square of the height in metres) and
 * the zone it falls in.
 */
class BmiInteractor @Inject constructor() {

    /** A BMI value and the zone it falls in. */
    data class BmiInfo(val bmi: Float) {

        val value: Float get() = bmi

        val level: BmiZone get() = BmiZone.forBmi(bmi)

        /**
         * The BMI zones from low to high; [weight] is the zone's share of the scale drawn (its width
         * in BMI points).
         */
        enum class BmiZone(val minInclusive: Float, val maxExclusive: Float, @ColorRes val colorResId: Int) {
            UNDERWEIGHT(15F, 18.5F, R.color.bmi_underweight),
            NORMAL(18.5F, 25F, R.color.bmi_normal),
            OVERWEIGHT(25F, 30F, R.color.bmi_overweight),
            OBESE(30F, 35F, R.color.bmi_obese),
            EXTREMELY_OBESE(35F, 40F, R.color.bmi_extremely_obese);

            val weight: Float get() = maxExclusive - minInclusive

            companion object {
                /** The zone holding [bmi]; values under the scale fall in the first zone, values above it in the last. */
                fun forBmi(bmi: Float): BmiZone = values().firstOrNull { bmi < it.maxExclusive } ?: EXTREMELY_OBESE
            }
        }
    }

    companion object {
        private const val KG_PER_LB = 0.45359237F
        private const val CM_PER_INCH = 2.54F

        /** The BMI of [weight] at [height]; an unknown height (0) gives a BMI of 0. */
        @JvmStatic
        fun calculateBmi(weight: Weight, height: Height): BmiInfo {
            val kg = if (weight.weightUnit == WeightUnit.LBS) weight.amount * KG_PER_LB else weight.amount
            val metres = (if (height.unit == HeightUnit.INCH) height.value * CM_PER_INCH else height.value.toFloat()) / 100F
            return BmiInfo(if (metres > 0F) kg / (metres * metres) else 0F)
        }
    }
}
