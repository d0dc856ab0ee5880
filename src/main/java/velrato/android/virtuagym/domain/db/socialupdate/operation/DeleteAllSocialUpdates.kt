package velrato.android.virtuagym.domain.db.socialupdate.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable

/** Removes every stored post of every stream; returns how many rows went. */
class DeleteAllSocialUpdates : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int = database.delete(SocialUpdateTable.tableName, null, null)
}
