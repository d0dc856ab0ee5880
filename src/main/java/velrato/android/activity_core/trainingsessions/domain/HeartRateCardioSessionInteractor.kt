package velrato.android.activity_core.trainingsessions.domain

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator
import velrato.android.common.domain.UserDetails
import velrato.android.features.heartrate.domain.model.HeartRate
import javax.inject.Inject

/** Keeps what a cardio activity's heart-rate recording tells: the calories burnt. */
class HeartRateCardioSessionInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    @Inject
    lateinit var userDetails: UserDetails

    /** Sets the activity's calories from the heart rates recorded over its duration. */
    fun saveActivityHeartRates(heartRates: List<HeartRate>, activity: Activity) {
        if (heartRates.isEmpty()) return
        val millis = heartRates.maxOf { it.timestamp.getMillis() } - heartRates.minOf { it.timestamp.getMillis() }
        val calories = activityCalorieCalculator.calculateCaloriesFromHeartRate(
            userDetails.getUserWeight().value, (millis / 1000).toInt(), heartRates
        )
        activity.updateCalories(calories)
    }

    /** As [saveActivityHeartRates], and writes the activity to the database. */
    fun updateActivityHeartRates(heartRates: List<HeartRate>, activity: Activity) {
        saveActivityHeartRates(heartRates, activity)
        activityDataMapper.update(activity).toBlocking().value()
    }
}
