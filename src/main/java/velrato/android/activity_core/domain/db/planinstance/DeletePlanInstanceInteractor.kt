package velrato.android.activity_core.domain.db.planinstance

import android.content.ContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Takes a followed workout out of a user's calendar: the user's instances of the workout (plan
 * definition, by local id) and their activities are marked deleted and dirty, so the next sync
 * removes them on the server too.
 */
class DeletePlanInstanceInteractor @Inject constructor() {

    /** Removes every instance of the workout, its past days included; [onDeleted] runs afterwards. */
    suspend fun deletePlanInstances(planDefinitionLocalId: Long, userId: Int, onDeleted: (() -> Unit)?) {
        delete(planDefinitionLocalId, userId, null)
        onDeleted?.invoke()
    }

    /**
     * Removes the workout's days from [from] on; instances that start at or after [from] go
     * entirely, the others end just before it. [onDeleted] runs afterwards.
     */
    suspend fun deletePlanInstancesFrom(planDefinitionLocalId: Long, userId: Int, from: Timestamp, onDeleted: (() -> Unit)?) {
        delete(planDefinitionLocalId, userId, from)
        onDeleted?.invoke()
    }

    private suspend fun delete(planDefinitionLocalId: Long, userId: Int, from: Timestamp?) = withContext(Dispatchers.IO) {
        object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int {
                val t = PlanInstanceTable
                val instanceIds = database.rawQuery(
                    "SELECT _id FROM ${t.tableName} WHERE ${t.planDefinitionLocalIdColumn} = ? AND ${t.userIdColumn} = ? AND ${t.deletedColumn} = 0",
                    arrayOf(planDefinitionLocalId.toString(), userId.toString())
                ).use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
                val deleted = ContentValues().apply { put("deleted", 1); put("dirty", 1) }
                val fromMillis = from?.toMillis()
                var changed = 0
                for (id in instanceIds) {
                    changed += if (fromMillis == null) {
                        database.update(ActivityTable.tableName, deleted, "${ActivityTable.planInstLocalIdColumn} = ?", arrayOf(id.toString()))
                    } else {
                        database.update(
                            ActivityTable.tableName, deleted,
                            "${ActivityTable.planInstLocalIdColumn} = ? AND ${ActivityTable.timestampColumn} >= ?",
                            arrayOf(id.toString(), fromMillis.toString())
                        )
                    }
                    val startsLater = fromMillis == null || database.rawQuery(
                        "SELECT 1 FROM ${t.tableName} WHERE _id = ? AND ${t.startColumn} >= ?", arrayOf(id.toString(), fromMillis.toString())
                    ).use { it.moveToFirst() }
                    val instance = if (startsLater) deleted else ContentValues().apply { put(t.endColumn, fromMillis!! - 1); put(t.dirtyColumn, 1) }
                    if (startsLater) {
                        database.update(t.tableName, instance, "_id = ?", arrayOf(id.toString()))
                    } else {
                        database.update(
                            t.tableName, instance,
                            "_id = ? AND (${t.endColumn} IS NULL OR ${t.endColumn} >= ?)",
                            arrayOf(id.toString(), fromMillis.toString())
                        )
                    }
                }
                return changed
            }
        }.execute()
    }
}
