/*
 * Sends locally changed training sessions to the server and, in DOWNLOAD mode, then fetches the
 * server's list and inserts the sessions whose guid is not stored yet. Each dirty row becomes a
 * JSON object keyed by column name and is sent. On success its dirty flag is cleared by update,
 * which matches on the modified value read before sending. Sending always finishes before
 * downloading starts, so a failed download leaves the completed sends in place.
 */
package velrato.android.activity_core.trainingsessions.sync

import android.content.ContentValues
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.trainingsessions.db.TrainingSessionTable
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Sends the user's changed training sessions ("training/session", keyed by guid) and marks them
 * sent. With [DOWNLOAD] the sessions of the server that are not stored yet are stored as well.
 */
class TrainingSessionsSync @Inject constructor() {

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    suspend fun syncTrainingSessions(mode: Int) {
        val dirty = object : AsyncDatabaseOperation<List<JSONObject>>() {
            // Every column is read with getString, so all JSON values are strings; a null column
            // is left out of the object, because JSONObject.put drops a null value.
            override fun execute(): List<JSONObject> = database.rawQuery(
                "SELECT * FROM ${TrainingSessionTable.TABLE_NAME} WHERE ${TrainingSessionTable.COLUMN_DIRTY} = ?", arrayOf("1")
            ).use { c ->
                generateSequence { if (c.moveToNext()) JSONObject().apply { c.columnNames.forEachIndexed { i, n -> put(n, c.getString(i)) } } else null }.toList()
            }
        }.execute()
        for (session in dirty) {
            // The local flag is not sent, but every other column of the row is.
            session.remove(TrainingSessionTable.COLUMN_DIRTY)
            val response = activityCoreApiClient.service.putItem(COLLECTION, session.toString().toRequestBody("application/json".toMediaType()))
            // A refused session is only logged; its row stays dirty and is sent again on the next
            // sync.
            if (!response.isSuccessful) {
                Logger.log("Training session ${session.optString(TrainingSessionTable.COLUMN_GUID)} not sent: ${response.code()}")
                continue
            }
            // Clearing dirty is guarded by the modified value read above. If the row was read with
            // modified 1000 and edited to 2000 during the send, no row matches, and it stays dirty
            // for the next run.
            update(ContentValues().apply { put(TrainingSessionTable.COLUMN_DIRTY, 0) }, session.getString(TrainingSessionTable.COLUMN_GUID), false,
                session.opt(TrainingSessionTable.COLUMN_MODIFIED)?.toString())
        }
        if (mode == DOWNLOAD) {
            val response = activityCoreApiClient.service.getItems(COLLECTION)
            // Throws out of this suspend function after all sends are done; nothing is stored from
            // the download.
            if (!response.isSuccessful) throw IllegalStateException("Training sessions not downloaded: ${response.code()}")
            val items = JSONObject(response.body()!!.string()).getJSONArray("result")
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                val values = ContentValues()
                // Only the listed columns are copied, and keys that are missing or JSON null are
                // skipped, so heart rate, GPS and dirty never come from the server.
                COLUMNS.filter { item.has(it) && !item.isNull(it) }.forEach { values.put(it, item.getString(it)) }
                update(values, item.optString(TrainingSessionTable.COLUMN_GUID), true)
            }
        }
    }

    /**
     * Updates the session of this guid while its modified time is still [modified] (an edit made since
     * changes it); with [insert] it is stored when there is none yet.
     */
    private fun update(values: ContentValues, guid: String, insert: Boolean, modified: String? = null) = object : AsyncDatabaseOperation<Unit>() {
        override fun execute() {
            val args = arrayOf(guid)
            val exists = database.rawQuery("SELECT 1 FROM ${TrainingSessionTable.TABLE_NAME} WHERE ${TrainingSessionTable.COLUMN_GUID} = ?", args).use { it.count > 0 }
            if (exists && !insert) database.update(TrainingSessionTable.TABLE_NAME, values,
                "${TrainingSessionTable.COLUMN_GUID} = ? AND ${createSelection(TrainingSessionTable.COLUMN_MODIFIED, modified)}", createSelectionArgs(guid, modified))
            // A downloaded session is stored with dirty 0 so the next send does not return it to
            // the server; this also changes the caller's ContentValues.
            if (!exists && insert) database.insert(TrainingSessionTable.TABLE_NAME, null, values.apply { put(TrainingSessionTable.COLUMN_DIRTY, 0) })
        }
    }.execute()

    companion object {
        const val SEND = 0
        const val DOWNLOAD = 1
        private const val COLLECTION = "training/session"
        private val COLUMNS = listOf(
            TrainingSessionTable.COLUMN_GUID, TrainingSessionTable.COLUMN_USER_ID, TrainingSessionTable.COLUMN_PLAN_DEFINITION_ID,
            TrainingSessionTable.COLUMN_START, TrainingSessionTable.COLUMN_END, TrainingSessionTable.COLUMN_MODIFIED,
            TrainingSessionTable.COLUMN_DATE, TrainingSessionTable.COLUMN_CREATED, TrainingSessionTable.COLUMN_ARCHIVED,
            TrainingSessionTable.COLUMN_PAUSES, TrainingSessionTable.COLUMN_DELETED,
        )
    }
}
