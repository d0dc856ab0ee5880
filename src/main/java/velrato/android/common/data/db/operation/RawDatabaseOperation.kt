package velrato.android.common.data.db.operation

import android.database.Cursor

/** Runs a complete SQL select as written; the caller reads and closes the returned cursor. */
class RawDatabaseOperation(private val sql: String) : AsyncDatabaseOperation<Cursor>() {

    override fun execute(): Cursor = database.rawQuery(sql, null)
}
