/*
 * Inserts each given search as a new row, using the column values that the injected
 * RecentSearchMapper makes. The init block has the Dagger component fill that field when the
 * operation is constructed, so the mapper is set before executeForItem runs. Each item adds 1 to
 * the count when insert returns a positive row id.
 */
package velrato.android.virtuagym.domain.db.recentsearch.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchTable
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper
import javax.inject.Inject

/** Adds the given searches as new rows of the current club; answers how many were added. */
class InsertRecentSearches(recentSearches: List<RecentSearchItem>) : AsyncDatabaseListTransaction<RecentSearchItem>(recentSearches) {
    @Inject
    lateinit var recentSearchMapper: RecentSearchMapper

    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
                .injectInsertRecentSearches(this)
    }

    /**
     * insert returns -1 when it fails, so that item counts 0 and is not retried.
     */
    override fun executeForItem(item: RecentSearchItem): Int =
        if (database.insert(RecentSearchTable.TABLE_NAME, null, recentSearchMapper.toContentValues(item)) > 0) 1 else 0
}
