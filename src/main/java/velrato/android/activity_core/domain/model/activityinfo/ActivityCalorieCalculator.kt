/*
 * Estimates calories burnt for an activity, either from its MET value and duration or from a
 * session's average heart rate. Every path multiplies by the PAL factor of the user's activity
 * level from the injected UserDetails. The MET paths convert the weight to kilograms and take the
 * seconds from the injected duration calculator before delegating to estimateCalories.
 */
package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.heartrate.domain.model.HeartRate
import javax.inject.Inject
import kotlin.math.roundToInt

class ActivityCalorieCalculator @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var durationCalculator: ActivityDurationCalculator

    fun estimateCalories(weight: Float, mets: Float, seconds: Int): Int {
        // Hours times body weight times MET value, scaled by the user's activity level.
        val hours = seconds / 3600f
        // Example: 1800 s, 70 kg, 8 METs and a factor of 1.0 give 0.5 × 70 × 8 = 280. toInt
        // truncates the result, and the result is capped at 9999.
        val cals = hours * weight * mets * userDetails.getActivityLevel().getPalFactor()
        return minOf(cals.toInt(), 9999)
    }

    fun calculateCaloriesForEditableData(activityEditableData: ActivityEditableData): Int {
        val weight = userDetails.getUserWeight()
        val weightInKg = WeightConverter.toKg(weight).getAmount()
        val duration = durationCalculator.calculateDuration(activityEditableData.duration, activityEditableData.definitionInfo.durationType, activityEditableData.setCount, activityEditableData.reps, activityEditableData.restPeriod, false)
        val seconds = duration.totalSeconds
        val mets = activityEditableData.definitionInfo.met

        return estimateCalories(weightInKg, mets, seconds)
    }

    @JvmOverloads
    fun calculateCalories(activityInfo: ActivityInfo, weight: Weight = userDetails.getUserWeight()): Int {
        val weightInKg = WeightConverter.toKg(weight).getAmount()
        val duration = durationCalculator.calculateActivityDuration(activityInfo.activity!!, activityInfo.definition.durationType, false)
        val seconds = duration.totalSeconds
        val mets = activityInfo.definition.met

        return estimateCalories(weightInKg, mets, seconds)
    }

    /**
     * Calculates how many calories have been burnt for this activity from the average heart rate.
     */
    fun calculateCaloriesFromHeartRate(weight: Float, totalSeconds: Int, heartRateSession: List<HeartRate>): Int {
        val kcalFactor = 4.184
        var kcals: Double
        val palFactor = userDetails.getActivityLevel().getPalFactor()
        var kcalsRounded: Int
        val userGender = userDetails.getGender()
        val userAge = userDetails.getAge()
        val averageHeartRate = if (heartRateSession.isEmpty()) null else heartRateSession

        // An empty session averages to 0, and the average is truncated to a whole rate.
        val averageHeartRateInt = averageHeartRate?.map { it.heartRate }?.average()?.toInt() ?: 0

        if (userGender == Gender.FEMALE) {
            // Each formula's sum is divided by kcalFactor and scaled by minutes. A low average can
            // make the result negative, which the final maxOf clamps to 0.
            kcals = (((-20.4022 + (0.4472 * averageHeartRateInt) - (0.1263 * weight) + (0.074 * userAge)) / kcalFactor) * (totalSeconds / 60.0))
        } else {
            kcals = (((-55.0969 + (0.6309 * averageHeartRateInt) + (0.1988 * weight) + (0.2017 * userAge)) / kcalFactor) * (totalSeconds / 60.0))
        }

        // Example (non-female): an average of 140, a weight of 80, an age of 30 and 30 minutes
        // give 55.18 / 4.184 × 30 ≈ 395.7, which a factor of 1.0 rounds to 396.
        kcalsRounded = (kcals * palFactor).roundToInt()

        return maxOf(0, kcalsRounded)
    }

}
