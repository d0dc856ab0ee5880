/*
 * Rewrites one stored search. The init block has the Dagger component fill the mapper when the
 * operation is constructed, and executeTransaction turns the item into column values and updates
 * the row whose _id equals the item's id.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import android.provider.BaseColumns
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

/** Writes the search over its stored row (the row with its id); answers how many rows changed. */
class UpdateRecentSearch(private val recentSearch: RecentSearchItem) : AsyncDatabaseTransaction() {
    @Inject
    lateinit var recentSearchMapper: RecentSearchMapper

    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
                .injectUpdateRecentSearch(this)
    }

    /**
     * When no row has that id, nothing is written, the result is 0 and no row is inserted.
     */
    override fun executeTransaction(): Int =
        database.update(RecentSearchTable.TABLE_NAME, recentSearchMapper.toContentValues(recentSearch),
                        "${BaseColumns._ID} = ?", arrayOf(recentSearch.id.toString()))
}
