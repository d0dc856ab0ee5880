package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.model.user.User

/** Deletes every stored club member of the user; emits the number of rows deleted. */
class DeleteClubMembersByUserId(private val user: User) : AsyncDatabaseTransaction() {

    override fun executeTransaction(): Int =
            database.delete(ClubMemberTable.tableName, "${ClubMemberTable.columnUserId} = ?", arrayOf(user.userId.toString()))
}
