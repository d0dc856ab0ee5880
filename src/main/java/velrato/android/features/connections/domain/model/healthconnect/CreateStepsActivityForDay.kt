/*
 * Builds or updates the day's steps activity from Health Connect step records. Only records that
 * start at or after midnight and end at or before endOfDay are summed, so a record that crosses a
 * day boundary is dropped. With a positive sum, an existing activity for the day gets the new
 * count, and otherwise a new activity is created through activityFactory. With a zero sum, the
 * existing activity, which may be null, is returned unchanged.
 */
package velrato.android.features.connections.domain.model.healthconnect

import androidx.health.connect.client.records.StepsRecord
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.data.unit.Timestamp

suspend fun HealthConnectActivityInteractor.createStepsActivityForDay(
    timestamp: Timestamp,
    steps: List<StepsRecord>
): Activity? {
    val existingStepsActivity =
        activityRepository.findActivityForDay(userDetails.userId, timestamp)
    val activityStepCount = steps
        .filter { it.startTime.toEpochMilli() >= timestamp.atTime(0, 0, 0).toMillis() }
        .filter { it.endTime.toEpochMilli() <= timestamp.endOfDay().toMillis() }
        .sumOf { it.count }
    // Example: records of 3000 and 4500 inside the day give 7500, while a record from 23:50 to
    // 00:10 is left out.
    return if (activityStepCount > 0 && existingStepsActivity != null) {
        existingStepsActivity.steps = activityStepCount.toInt()
        existingStepsActivity.markModified()
        existingStepsActivity
    } else if (activityStepCount > 0) {
        val activityCreator =
            activityFactory.createActivity(
                517L,
                timestamp,
                false,
                null,
                userDetails.userWeight
            )
        // The factory result's activity is asserted non-null, and the return inside let exits the
        // whole function.
        activityCreator.activity!!.let { activity ->
            activity.steps = activityStepCount.toInt()
            activity.externalSource = "google-fit-steps"
            activity.origin = ExternalOrigin.HEALTH_CONNECT
            if (activity.timestamp?.hasTime == false) {
                activity.updateEndTime()
            }
            return activity
        }
    } else {
        existingStepsActivity
    }
}
