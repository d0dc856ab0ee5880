/*
 * Builds a select over the recent search table for the club id that UserDetails gives, with the
 * newest timestamp first and at most five rows. It then runs the query and maps each cursor row
 * through RecentSearchMapper. Both injected fields must be filled before getRecentSearches is
 * called.
 */
package velrato.android.virtuagym.domain.db.recentsearch

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

/** Reads the searches stored for the current club, the last opened first. */
class RecentSearchRepository @Inject constructor() : Repository<RecentSearchItem>() {

    @Inject
    lateinit var mapper: RecentSearchMapper

    @Inject
    lateinit var userDetails: UserDetails

    fun getRecentSearches(): List<RecentSearchItem> {
        val query = SqlQueryBuilder()
            .select("*")
            .from(RecentSearchTable.TABLE_NAME)
            .where(RecentSearchTable.COLUMN_CLUB_ID).isEqualTo(userDetails.getClubId())
            .orderBy("${RecentSearchTable.COLUMN_TIMESTAMP} DESC")
            .limit(MAX_RECENT_SEARCHES)
            .build()
        // use closes the cursor after mapping, also when mapping throws.
        return SelectDatabaseOperation(query).execute().use { it.mapCursorWith(mapper) }
    }

    companion object {
        /**
         * When a club has more than five stored searches, only the five with the largest
         * timestamps come back.
         */
        private const val MAX_RECENT_SEARCHES = 5
    }
}
