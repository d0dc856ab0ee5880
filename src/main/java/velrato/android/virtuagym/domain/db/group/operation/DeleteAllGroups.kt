package velrato.android.virtuagym.domain.db.group.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.group.GroupTable

/** Removes every stored group; returns how many rows went. */
class DeleteAllGroups : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int = database.delete(GroupTable.TABLE_NAME, null, null)
}
