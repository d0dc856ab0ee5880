/*
 * Inserts each club member as a row of the club member table through ClubMemberDataMapper, in one
 * transaction.
 */
package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.model.club.member.ClubMember

/** Stores the club members in list order; emits the number of rows inserted. */
class InsertClubMembers(private val clubMembers: List<ClubMember>) : AsyncDatabaseTransaction() {

    private val dataMapper = ClubMemberDataMapper()

    /**
     * Failed inserts return -1 instead of throwing, so they are left out of the count and the rest
     * still go in.
     */
    override fun executeTransaction(): Int =
            clubMembers.count { database.insert(ClubMemberTable.tableName, null, dataMapper.toContentValues(it)) > 0 }
}
