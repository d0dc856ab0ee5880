/*
 * Maps each tile to a row with NavigationItemDataMapper and inserts them all between
 * beginTransaction and endTransaction. An empty list commits an empty transaction and returns an
 * empty list.
 */
package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.domain.model.club.navigationitem.NavigationItem

/** Inserts the tiles in one transaction; returns the row id of each (-1 for a failed insert). */
class InsertNavigationItems(private val navigationItems: List<NavigationItem>) : AsyncDatabaseOperation<List<Long>>() {

    private val dataMapper = NavigationItemDataMapper()

    override fun execute(): List<Long> {
        // The database is read once, so the begin, the inserts and the end all go to the same
        // object.
        val db = database
        db.beginTransaction()
        try {
            val ids = navigationItems.map { db.insert(NavigationItemTable.TABLE, null, dataMapper.toContentValues(it)) }
            // The transaction is marked successful only after every insert has run. An exception
            // skips this, and endTransaction then rolls all rows back. A row whose insert merely
            // fails gives -1 and does not stop the others from being committed.
            db.setTransactionSuccessful()
            return ids
        } finally {
            db.endTransaction()
        }
    }
}
