/*
 * Clears the club table and then inserts each given club in one transaction.
 */
package velrato.android.common.domain.db.club.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.Club

/** Replaces all stored clubs with the given ones; returns how many were written. */
class ReplaceClubs(private val clubs: List<Club>) : AsyncDatabaseTransaction() {

    private val clubDataMapper = ClubDataMapper()

    override fun executeTransaction(): Int {
        database.delete(ClubTable.TABLE, null, null)
        // SQLiteDatabase.insert returns -1 on failure, so a rejected row, such as a repeated club
        // id, is not counted.
        return clubs.count { database.insert(ClubTable.TABLE, null, clubDataMapper.toContentValues(it)) > 0 }
    }
}
