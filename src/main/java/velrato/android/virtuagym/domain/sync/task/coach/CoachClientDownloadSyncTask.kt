package velrato.android.virtuagym.domain.sync.task.coach

import android.content.ContentValues
import android.database.DatabaseUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import rx.SingleSubscriber
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * The common step of the selected-client syncs: brings one [kind] of the coach's selected client's
 * data in from `club/{club}/member/{member}/{kind}` (paths chosen here: no file names them) and
 * keeps it under the client in [table]. The client's stored rows without unsent changes are
 * replaced by the server's; a row with unsent changes keeps them. The server's fields are stored
 * in the table's columns of the same name.
 */
abstract class CoachClientDownloadSyncTask(
    private val kind: String,
    private val table: String,
    private val clientColumn: String,
    private val remoteIdColumn: String,
    private val byMember: Boolean,
) : SyncTask() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /** Runs the download on the subscribing thread and hands the count of stored rows to [subscriber]. */
    fun sync(subscriber: SingleSubscriber<in Any?>) {
        Logger.log("Run coach client $kind sync task")
        val stored = try {
            runBlocking { download() }
        } catch (e: Exception) {
            subscriber.onError(e)
            return
        }
        subscriber.onSuccess(stored)
    }

    private suspend fun download(): Int {
        val client = coachClientRepository.findSelectedCoachClient() ?: return 0
        val memberId = client.remoteMemberId ?: return 0
        val owner = if (byMember) memberId else client.remoteUserId ?: return 0
        upload("club/${client.clubId}/member/$memberId/$kind", owner)
        val response = activityCoreApiClient.service.getItems("club/${client.clubId}/member/$memberId/$kind")
        if (!response.isSuccessful) throw IllegalStateException("GET coach client $kind failed: ${response.code()}")
        val rows = JSONObject(response.body()!!.string()).optJSONArray("result") ?: JSONArray()
        return store(rows, owner)
    }

    /**
     * Sends the client's rows with unsent changes first (a PUT of the row's columns); a sent row
     * takes the server's id and has no unsent changes any more.
     */
    private suspend fun upload(path: String, owner: Long) {
        val unsent = object : AsyncDatabaseOperation<List<ContentValues>>() {
            override fun execute(): List<ContentValues> {
                val hasDirty = database.rawQuery("PRAGMA table_info($table)", null).use { cursor ->
                    generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.any { it == "dirty" }
                }
                if (!hasDirty) return emptyList()
                return database.rawQuery("SELECT * FROM $table WHERE $clientColumn = ? AND dirty = 1", arrayOf(owner.toString())).use { cursor ->
                    generateSequence { if (cursor.moveToNext()) ContentValues().also { DatabaseUtils.cursorRowToContentValues(cursor, it) } else null }.toList()
                }
            }
        }.execute()
        unsent.forEach { row ->
            val body = JSONObject()
            row.keySet().filter { it != "_id" && it != "dirty" }.forEach { body.put(it, row.get(it) ?: JSONObject.NULL) }
            val response = activityCoreApiClient.service.putItem(path, body.toString().toRequestBody("application/json".toMediaType()))
            if (!response.isSuccessful) throw IllegalStateException("PUT coach client $kind failed: ${response.code()}")
            val sent = JSONObject(response.body()!!.string()).getJSONObject("result")
            object : AsyncDatabaseOperation<Int>() {
                override fun execute(): Int = database.update(table, ContentValues().apply {
                    put("dirty", 0)
                    putValue(this, remoteIdColumn, sent.get(remoteIdColumn))
                }, "_id = ?", arrayOf(row.getAsString("_id")))
            }.execute()
        }
    }

    private fun store(rows: JSONArray, owner: Long): Int = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int {
            val columns = database.rawQuery("PRAGMA table_info($table)", null).use { cursor ->
                List(cursor.count) { cursor.moveToPosition(it); cursor.getString(1) }.toSet()
            }
            // The coaching tables are only created when the build has coaching features.
            if (columns.isEmpty()) return 0
            val keepsUnsent = "dirty" in columns
            val unsentOnly = if (keepsUnsent) " AND dirty = 1" else " AND 0"
            database.delete(table, "$clientColumn = ?" + (if (keepsUnsent) " AND (dirty IS NULL OR dirty = 0)" else ""), arrayOf(owner.toString()))
            val kept = database.rawQuery("SELECT $remoteIdColumn FROM $table WHERE $clientColumn = ?$unsentOnly", arrayOf(owner.toString()))
                .use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) }.toSet() }
            return (0 until rows.length()).map { rows.getJSONObject(it) }.count { row ->
                if (row.optString(remoteIdColumn) in kept) return@count false
                val values = ContentValues()
                row.keys().forEach { key -> if (key in columns && key != "_id") putValue(values, key, row.get(key)) }
                values.put(clientColumn, owner)
                database.insert(table, null, values) > 0
            }
        }
    }.execute()

    private fun putValue(values: ContentValues, key: String, value: Any) = when (value) {
        JSONObject.NULL -> values.putNull(key)
        is Int -> values.put(key, value)
        is Long -> values.put(key, value)
        is Double -> values.put(key, value)
        is Boolean -> values.put(key, if (value) 1 else 0)
        else -> values.put(key, value.toString())
    }
}
