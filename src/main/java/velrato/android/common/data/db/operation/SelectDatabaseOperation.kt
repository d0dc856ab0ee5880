package velrato.android.common.data.db.operation

import android.database.Cursor
import velrato.android.common.data.db.SqlQueryBuilder

/** Runs a built query with its arguments; the caller reads and closes the returned cursor. */
class SelectDatabaseOperation(private val query: SqlQueryBuilder.SqlQuery) : AsyncDatabaseOperation<Cursor>() {

    override fun execute(): Cursor = database.rawQuery(query.sql, query.args)
}
