/*
 * Merges freshly fetched activities into the stored ones on the IO dispatcher. Each existing
 * activity that passes shouldProcessActivity is matched by id against newActivities, and its match
 * is taken out of that list. Matched activities that were dirty, or whose steps, duration,
 * intensity level, repetitions or speed differ, are collected and updated in parallel through
 * activityDataMapper. What is left in newActivities is ordered with applyOrderForDay and inserted,
 * and the insert count is returned. The caller's list is changed in place.
 */
package velrato.android.features.connections.domain.model.healthconnect

import velrato.android.activity_core.domain.db.activity.operation.InsertActivities
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.extensions.forEachParallel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HealthConnectActivityInteractor.applyHealthConnectDatabaseChanges(
    newActivities: MutableList<Activity>,
    existingActivities: List<Activity>
): Int = withContext(Dispatchers.IO) {
    val dirtyBulkActivities = mutableListOf<Activity>()
    existingActivities.forEach { existingActivity ->
        if (shouldProcessActivity(existingActivity)) {
            val newActivity = newActivities.firstOrNull { it.id == existingActivity.id }
            newActivity?.let {
                // Removing the match leaves only unmatched activities in newActivities, so they
                // are inserted below instead of duplicating stored rows.
                newActivities.remove(it)
                if (existingActivity.isDirty) {
                    existingActivity.isDirty = false
                    existingActivity.markModified()
                    dirtyBulkActivities.add(existingActivity)
                }
                if (existingActivity.steps != newActivity.steps
                    || existingActivity.duration != newActivity.duration
                    || existingActivity.intensity.level() != newActivity.intensity.level()
                    || existingActivity.repetitions.value != newActivity.repetitions.value
                    || existingActivity.speed.value != newActivity.speed.value
                ) {
                    // Removing it first keeps an activity that was already added for being dirty
                    // from being listed twice for update.
                    dirtyBulkActivities.remove(existingActivity)
                    existingActivity.updateRepetitions(newActivity.repetitions)
                    existingActivity.updateIntensity(newActivity.intensity)
                    existingActivity.updateDuration(newActivity.duration)
                    existingActivity.speed = newActivity.speed
                    existingActivity.markModified()

                    // Only a timestamp whose hasTime is false triggers updateEndTime; a null
                    // timestamp skips it.
                    if (newActivity.timestamp?.hasTime == false) {
                        existingActivity.updateEndTime()
                    }

                    // A null step count on the new activity keeps the stored steps.
                    newActivity.steps?.let { steps ->
                        existingActivity.steps = steps
                        existingActivity.markModified()
                    }
                    dirtyBulkActivities.add(existingActivity)
                }
            }
        }
    }
    VelratoPrefs.let {
        dirtyBulkActivities.forEachParallel {
            activityDataMapper.update(it, null)
        }
    }
    val orderedMerged = newActivities.applyOrderForDay()

    var processedItems = 0
    processedItems += InsertActivities(orderedMerged).execute()
    processedItems
}
