package velrato.android.activity_core.domain.api

import android.database.Cursor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.logging.Logger

/**
 * Sends the local changes of one of the user's tables to its server collection and reads the
 * collection back: rows without a remote id are created, dirty ones updated, deleted ones removed.
 * Each row goes as its columns, the local id and flags left out, the remote id under [remoteKey].
 */
open class UserItemRequester(
    private val collection: String,
    private val table: String,
    private val remoteIdColumn: String,
    private val remoteKey: String,
    private val extraSelection: String = "1 = 1",
) {

    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /** Creates the rows the server has not seen yet; returns how many were sent. */
    suspend fun sendUnsynced(): Int = send("$remoteIdColumn IS NULL AND deleted = 0")

    /** Sends the changed rows the server already has. */
    suspend fun sendUpdated(): Int = send("$remoteIdColumn IS NOT NULL AND dirty = 1 AND deleted = 0")

    /** Deletes the deleted rows on the server; a row the server no longer has is removed as well. */
    suspend fun sendDeleted(): Int {
        var sent = 0
        for (row in rows("$remoteIdColumn IS NOT NULL AND deleted = 1")) {
            val response = activityCoreApiClient.service.deleteItem(collection, row.getLong(remoteKey))
            if (response.isSuccessful || response.code() == 404) {
                write { it.delete(table, "_id = ?", arrayOf(row.getLong("_id").toString())) }
                sent++
            }
        }
        return sent
    }

    /** The server's items of the collection. */
    suspend fun download(): List<JSONObject> {
        val response = activityCoreApiClient.service.getItems(collection)
        if (!response.isSuccessful) throw IllegalStateException("GET $collection failed: ${response.code()}")
        val result = JSONObject(response.body()!!.string()).optJSONArray("result") ?: JSONArray()
        return (0 until result.length()).map { result.getJSONObject(it) }
    }

    /**
     * Stores the server's items of the collection in the table: a new item is added, a stored one
     * without unsent changes takes the server's values. Returns how many rows were written.
     */
    suspend fun downloadInto(): Int {
        val items = download()
        return object : AsyncDatabaseOperation<Int>() {
            override fun execute(): Int {
                val columns = database.rawQuery("PRAGMA table_info($table)", null).use { c ->
                    generateSequence { if (c.moveToNext()) c.getString(1) else null }.toSet()
                }
                var written = 0
                for (item in items) {
                    val values = android.content.ContentValues()
                    for (key in item.keys()) {
                        val column = if (key == remoteKey) remoteIdColumn else key
                        if (column in columns && column != "_id" && !item.isNull(key)) values.put(column, item.get(key).toString())
                    }
                    values.put("dirty", 0)
                    val args = arrayOf(item.getLong(remoteKey).toString())
                    val dirty = database.rawQuery("SELECT dirty FROM $table WHERE $remoteIdColumn = ?", args)
                        .use { if (it.moveToFirst()) it.getInt(0) else null }
                    when (dirty) {
                        null -> database.insert(table, null, values)
                        0 -> database.update(table, values, "$remoteIdColumn = ?", args)
                        else -> continue
                    }
                    written++
                }
                return written
            }
        }.execute()
    }

    private suspend fun send(selection: String): Int {
        var sent = 0
        for (row in rows(selection)) {
            val localId = row.remove("_id") as Long
            row.remove("dirty")
            row.remove("deleted")
            val path = if (row.has(remoteKey)) "$collection/${row.getLong(remoteKey)}" else collection
            val response = activityCoreApiClient.service.putItem(path, row.toString().toRequestBody(JSON))
            if (!response.isSuccessful) {
                Logger.log("PUT $path failed: ${response.code()}")
                continue
            }
            val remoteId = JSONObject(response.body()!!.string()).getJSONObject("result").getLong(remoteKey)
            write { db ->
                db.update(table, android.content.ContentValues().apply {
                    put(remoteIdColumn, remoteId)
                    put("dirty", 0)
                }, "_id = ?", arrayOf(localId.toString()))
            }
            sent++
        }
        return sent
    }

    private fun rows(selection: String): List<JSONObject> = object : AsyncDatabaseOperation<List<JSONObject>>() {
        override fun execute(): List<JSONObject> =
            database.rawQuery("SELECT * FROM $table WHERE $selection AND $extraSelection", null).use { it.toRows() }
    }.execute()

    private fun Cursor.toRows(): List<JSONObject> {
        val rows = ArrayList<JSONObject>()
        while (moveToNext()) {
            val row = JSONObject()
            for (i in 0 until columnCount) {
                val key = if (getColumnName(i) == remoteIdColumn) remoteKey else getColumnName(i)
                when (getType(i)) {
                    Cursor.FIELD_TYPE_INTEGER -> row.put(key, getLong(i))
                    Cursor.FIELD_TYPE_FLOAT -> row.put(key, getDouble(i))
                    Cursor.FIELD_TYPE_STRING -> row.put(key, getString(i))
                }
            }
            rows.add(row)
        }
        return rows
    }

    private fun write(block: (android.database.sqlite.SQLiteDatabase) -> Int) = object : AsyncDatabaseOperation<Int>() {
        override fun execute(): Int = block(database)
    }.execute()

    companion object {
        private val JSON = "application/json".toMediaType()
    }
}
