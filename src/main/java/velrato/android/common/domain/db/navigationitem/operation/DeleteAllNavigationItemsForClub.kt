package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.navigationitem.NavigationItemTable

/** Deletes every stored home screen tile of the club; returns how many rows went. */
class DeleteAllNavigationItemsForClub(private val clubId: Long) : AsyncDatabaseOperation<Int>() {

    override fun execute(): Int = database.delete(NavigationItemTable.TABLE,
            createSelection(NavigationItemTable.CLUB_ID, clubId), createSelectionArgs(clubId))
}
