/*
 * Runs the activity sync in two phases. execute reads the previous sync time, then
 * sendLocalChanges uploads local work, then downloadChanges fetches the server's changes.
 * Uploading first matters: an activity the server accepts is saved clean, so the download may
 * overwrite its row, while an activity that is still dirty is skipped. Deletions each go in their
 * own request and their own delete transaction. New and changed activities go in one batch.
 * Downloaded JSON is turned into Activity objects and written in one transaction that matches
 * existing rows by instance or client id.
 */
package velrato.android.activity_core.domain.sync.activity

import android.content.ContentValues
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.logging.Logger
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the user's local activity changes to the server: deleted activities the server has are
 * deleted there, new and changed ones go in one batch. The sync time is saved once all were sent.
 * The full sync then stores the activities the server changed since the previous sync (those
 * logged elsewhere too); a row with unsent changes keeps them.
 */
class ActivitySyncTask @Inject constructor() {

    @Inject
    lateinit var activitySyncInteractor: ActivitySyncInteractor

    @Inject
    lateinit var activityRequester: ActivityRequester

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityBatchInteractor: ActivityBatchInteractor

    /**
     * The previous sync time is read before sendLocalChanges saves a new one, so the download asks
     * for everything the server changed since the earlier time.
     */
    suspend fun execute() {
        val lastSync = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
        sendLocalChanges()
        downloadChanges(lastSync)
    }

    suspend fun sync() = execute()

    suspend fun sendLocalChanges() {
        // Taken before anything is sent. Server changes made while this run is sending are then
        // still later than the saved time on the next run.
        val startTimestamp = Timestamp.Factory.getCurrentTimestamp()

        // Each deletion is a separate request; a failing one is logged and the others still go.
        for (activity in activitySyncInteractor.findDeleted()) {
            sendDeleted(activity)
        }

        val changed = activitySyncInteractor.findUnsynced() + activitySyncInteractor.findUpdated()
        // The server's reply names each sent activity by its client id, so one made on this device
        // gets one; the reply's instance id is then stored on its row.
        changed.filter { it.clientId.isNullOrEmpty() }.forEach { it.clientId = UUID.randomUUID().toString() }
        // A refused activity is marked dirty and saved with a null instance id, so a later run
        // sends it again. An accepted one is saved clean, with the instance id the server gave.
        activityBatchInteractor.handleAsBatch(
            changed,
            markDirty = { activity ->
                activity.isDirty = true
                activityDataMapper.update(activity, null)
            },
            handleSuccessfullySyncedActivity = { activity, activityInstanceId ->
                activity.isDirty = false
                activityDataMapper.update(activity, activityInstanceId)
            }
        )

        // Reached only when nothing above threw. Refused activities stay dirty and go in a later
        // run.
        activitySyncInteractor.saveSyncTimestamp(startTimestamp.toMillis(), null)
    }

    private suspend fun downloadChanges(since: Timestamp) {
        // A failed call, or a body without a result, only logs the status code; nothing is stored
        // and the sync does not fail.
        val response = activityRequester.getActivities(since)
        val result = response.body()?.result
        if (!response.isSuccessful || result == null) {
            Logger.log("GET activity instances failed: ${response.code()}")
            return
        }
        // Every downloaded activity is stored as the signed-in user's.
        val userId = activityRequester.userDetails.getUserId().toLong()
        // localId 0 marks an activity with no row yet; StoreDownloadedActivities finds its row by
        // instance or client id.
        val activities = result.map { json ->
            Activity(localId = 0, remoteId = json.act_inst_id, clientId = json.client_id, duration = json.duration.toInt(),
                reps = json.reps.orEmpty(), restsAfterSets = json.rest_sets.orEmpty()).apply {
                activityDefinitionId = json.act_id
                this.userId = userId
                // The server sends seconds; a missing timestamp stays null.
                timestamp = json.timestamp?.let { Timestamp.fromSeconds(it) }
                isDone = json.done
                kcal = json.kcal
                weights = json.weights.orEmpty()
                // Distance and speed arrive as plain numbers and are taken as kilometres and km/h.
                distance = Distance(json.distance, DistanceUnit.KM)
                speed = Speed(json.speed, SpeedUnit.KPH)
                steps = json.steps
                note = json.personal_note
                secondaryNote = json.note
                linkedToNext = json.superset_with_next_act
                // An rpe that matches no level's id leaves rpe null.
                rpe = ActivityRpe.values().firstOrNull { it.id == json.rpe }
                order = json.order
                planDefinitionRemoteId = json.plan_id
                planInstanceRemoteId = json.plan_inst_id
                dayId = json.plan_day_index
            }
        }
        StoreDownloadedActivities(activities, activitySyncInteractor.activityMapper).execute()
    }

    /**
     * Adds the activities no row holds (by instance or client id) and gives a row without unsent
     * changes the server's values; plan ids the server doesn't give stay. An activity of a plan is
     * joined to the stored plan definition with the server's plan id (plans come down first).
     */
    private class StoreDownloadedActivities(val activities: List<Activity>, val mapper: ActivityMapper) : AsyncDatabaseTransaction() {
        /**
         * Counts inserted and updated rows; rows skipped for being dirty are not counted.
         */
        override fun executeTransaction(): Int {
            var written = 0
            for (activity in activities) {
                // When no stored plan has the server's plan id, the local plan id becomes null.
                activity.planDefinitionRemoteId?.let { planId ->
                    activity.planDefinitionLocalId = database.rawQuery("SELECT ${PlanDefinitionTable.idColumn} FROM ${PlanDefinitionTable.tableName} " +
                        "WHERE ${PlanDefinitionTable.remoteIdColumn} = ?", arrayOf(planId.toString())).use { if (it.moveToFirst()) it.getLong(0) else null }
                }
                // An activity without a client id is matched with '', which the query's <> '' test
                // excludes, so it matches on instance id only.
                val args = arrayOf(activity.remoteId.toString(), activity.clientId.orEmpty())
                // Only the first matching row is used. It is read with its dirty flag, which
                // decides between skipping and updating.
                val row = database.rawQuery("SELECT ${ActivityTable.idColumn}, ${ActivityTable.dirtyColumn} FROM ${ActivityTable.tableName} " +
                    "WHERE ${ActivityTable.remoteIdColumn} = ? OR (${ActivityTable.clientIdColumn} <> '' AND ${ActivityTable.clientIdColumn} = ?)", args
                ).use { if (it.moveToFirst()) it.getLong(0) to it.getInt(1) else null }
                when {
                    row == null -> database.insert(ActivityTable.tableName, null, mapper.toContentValues(activity))
                    // A dirty row has local changes not yet sent. It keeps them, and the server's
                    // values are left for a sync after those changes have gone up.
                    row.second != 0 -> continue
                    else -> database.update(ActivityTable.tableName, ContentValues().apply {
                        put(ActivityTable.remoteIdColumn, activity.remoteId)
                        put(ActivityTable.activityDefinitionLocalIdColumn, activity.activityDefinitionId)
                        // Stored in milliseconds; null when the server gave no time.
                        put(ActivityTable.timestampColumn, activity.timestamp?.getMillis())
                        put(ActivityTable.doneColumn, if (activity.isDone) 1 else 0)
                        put(ActivityTable.kcalColumn, activity.kcal)
                        put(ActivityTable.durationColumn, activity.duration)
                        // Time-based sets come without reps: the row keeps its own sets then.
                        if (activity.reps.isNotEmpty()) {
                            // Lists are stored comma separated: reps [10, 8] become "10,8".
                            put(ActivityTable.repsColumn, activity.reps.joinToString(","))
                            put(ActivityTable.weightsColumn, activity.weights.joinToString(","))
                            put(ActivityTable.restsAfterSetsColumn, activity.restsAfterSets.joinToString(","))
                        }
                        put(ActivityTable.distanceColumn, activity.distance.value)
                        put(ActivityTable.speedColumn, activity.speed.value)
                        put(ActivityTable.stepsColumn, activity.steps)
                        put(ActivityTable.personalNoteColumn, activity.note)
                        put(ActivityTable.coachNoteColumn, activity.secondaryNote)
                        // Stored as 1 or 0.
                        put(ActivityTable.linkedToNextInOrderColumn, if (activity.linkedToNext) 1 else 0)
                        put(ActivityTable.rpeColumn, activity.rpe?.id)
                        put(ActivityTable.ordColumn, activity.order)
                        activity.planDefinitionRemoteId?.let { put(ActivityTable.planDefinitionIdColumn, it) }
                        activity.planDefinitionLocalId?.let { put(ActivityTable.planDefinitionLocalIdColumn, it) }
                        activity.planInstanceRemoteId?.let { put(ActivityTable.planInstIdColumn, it) }
                        activity.dayId?.let { put(ActivityTable.dayIdColumn, it) }
                    }, "${ActivityTable.idColumn} = ?", arrayOf(row.first.toString()))
                }
                // Reached only for an insert or an update, since a dirty row continues past it.
                written++
            }
            return written
        }
    }

    /** A row whose deletion the server confirmed (or that it no longer has) is removed locally. */
    private suspend fun sendDeleted(activity: Activity) {
        // A success, or a 404 (the server no longer has the activity), removes the local row. Any
        // other status keeps the row, so the next run tries again.
        try {
            val response = activityRequester.deleteActivity(activity)
            if (response.isSuccessful || response.code() == 404) {
                DeleteActivityRow(activity.localId).execute()
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops; any other error is logged and the
            // loop over deletions goes on.
            if (throwable is CancellationException) throw throwable
            Logger.log(throwable)
        }
    }

    /**
     * Deletes the one row with this local id in its own transaction, and returns how many rows
     * went.
     */
    private class DeleteActivityRow(val localId: Long) : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.delete(
            ActivityTable.tableName,
            AsyncDatabaseOperation.createSelection(ActivityTable.idColumn, localId),
            AsyncDatabaseOperation.createSelectionArgs(localId)
        )
    }
}
