package velrato.android.features.progress.domain.sync.bodymetric

import android.content.ContentValues
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the user's body metric values in from the server: a value (metric and time) that is not
 * stored yet is stored.
 */
class BodyMetricSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var bodyMetricRequester: BodyMetricRequester

    @Inject
    lateinit var userDetails: UserDetails

    /** Returns how many values were stored. */
    suspend fun sync(): Int {
        Logger.log("Run body metric sync task")
        val userId = userDetails.getUserId()
        val values = bodyMetricRequester.download()
        return object : AsyncDatabaseOperation<Int>() {
            override fun execute(): Int = values.count { item ->
                val type = item.getString(BodyMetricTable.metricTypeColumn)
                val timestamp = item.getLong(BodyMetricTable.timestampColumn)
                val stored = database.rawQuery(
                    "SELECT 1 FROM ${BodyMetricTable.tableName} WHERE ${BodyMetricTable.userIdColumn} = ? AND " +
                        "${BodyMetricTable.metricTypeColumn} = ? AND ${BodyMetricTable.timestampColumn} = ?",
                    arrayOf(userId.toString(), type, timestamp.toString())
                ).use { it.count > 0 }
                !stored && database.insert(BodyMetricTable.tableName, null, ContentValues().apply {
                    put(BodyMetricTable.userIdColumn, userId)
                    put(BodyMetricTable.metricTypeColumn, type)
                    put(BodyMetricTable.valueColumn, item.getDouble(BodyMetricTable.valueColumn))
                    put(BodyMetricTable.timestampColumn, timestamp)
                    put(BodyMetricTable.modifiedColumn, item.optLong(BodyMetricTable.modifiedColumn, timestamp))
                    put(BodyMetricTable.deletedColumn, 0)
                }) > 0
            }
        }.execute()
    }

    suspend fun runSync(): Int = sync()
}
