package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable

/** Removes the searches stored for the club; answers how many rows went. */
class DeleteRecentSearches(private val clubId: Long) : AsyncDatabaseTransaction() {
    override fun executeTransaction(): Int =
        database.delete(RecentSearchTable.TABLE_NAME, "${RecentSearchTable.COLUMN_CLUB_ID} = ?", arrayOf(clubId.toString()))
}
