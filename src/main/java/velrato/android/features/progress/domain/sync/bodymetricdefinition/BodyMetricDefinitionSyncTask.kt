/*
 * Downloads the body metric definitions and stores them. After the permission check, it calls
 * "bodymetric/definition", reads the "result" array and hands its objects to
 * InsertBodyMetricDefinitions. It then records the sync time. A failed response throws before
 * anything is stored or recorded.
 */
package velrato.android.features.progress.domain.sync.bodymetricdefinition

import org.json.JSONArray
import org.json.JSONObject
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the kinds of body metrics in from the server ("bodymetric/definition") when the user may
 * use the progress tracker; each replaces the stored one of its id.
 */
class BodyMetricDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var syncPermissionInteractor: SyncPermissionInteractor

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /** Returns how many definitions were stored. */
    suspend fun sync(): Int {
        Logger.log("Run body metric definition sync task")
        // Without progress tracker access, nothing is stored and the recorded sync time stays as
        // it was.
        if (!syncPermissionInteractor.canUseProgressTracker()) return 0
        // The time is taken before the request, and this earlier time is what gets recorded.
        val syncStart = Timestamp.now()
        val response = activityCoreApiClient.service.getItems("bodymetric/definition")
        if (!response.isSuccessful) throw IllegalStateException("GET bodymetric/definition failed: ${response.code()}")
        // A body without "result" gives an empty array, so 0 definitions are stored but the sync
        // time is still updated.
        val result = JSONObject(response.body()!!.string()).optJSONArray("result") ?: JSONArray()
        val definitions = (0 until result.length()).map { result.getJSONObject(it) }
        val stored = InsertBodyMetricDefinitions(definitions).execute()
        // Reached only after the insert has run without throwing.
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION, syncStart)
        return stored
    }

    suspend fun runSync(): Int = sync()
}
