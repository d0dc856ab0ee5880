/*
 * Runs one update on the plan definition table with values and a where clause supplied by the
 * caller, and returns how many rows changed.
 */
package velrato.android.activity_core.domain.db.plandefinition.operation

import android.content.ContentValues
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

class UpdatePlanDefinition(
        val contentValues: ContentValues,
        val whereClause: String,
        val whereArgs: Array<String>) : AsyncDatabaseTransaction() {

    /**
     * whereArgs fill the ? placeholders of whereClause in order.
     */
    override fun executeTransaction(): Int {
        return database.update(
                PlanDefinitionTable.tableName,
                contentValues,
                whereClause,
                whereArgs
        )
    }
}
