/*
 * Loads the stored Health Connect activities for the given day and user and merges the incoming
 * activities into them through applyHealthConnectDatabaseChanges. It then records the current time
 * as the last sync in preferences.
 */
package velrato.android.features.connections.domain.model.healthconnect

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp

suspend fun HealthConnectActivityInteractor.replaceHealthConnectActivitiesForDay(
    timestamp: Timestamp,
    activities: List<Activity>
) {
    val existingActivitiesForDay =
        activityRepository.getActivitiesByOrigin(
            ExternalOrigin.HEALTH_CONNECT.technicalName,
            timestamp,
            userDetails.userId,
            true
        )
    val resultActivities = activities.toMutableList() // MutableList so we can remove processed activities.
    applyHealthConnectDatabaseChanges(
        resultActivities,
        existingActivitiesForDay
    )
    // The sync time is written even when nothing was inserted, because the merge's returned count
    // is ignored.
    val syncTimestamp = Timestamp.now()
    VelratoAppBase.getPrefs().putLong(syncTimestamp.toMillis(), "health_connect.last_sync")
}
