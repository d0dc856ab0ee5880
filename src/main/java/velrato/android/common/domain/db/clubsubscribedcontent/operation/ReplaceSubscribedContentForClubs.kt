/*
 * Runs the replacement club by club inside a list transaction. For each club it deletes the club's
 * stored rows and then inserts its current subscribedContents through the data mapper.
 */
package velrato.android.common.domain.db.clubsubscribedcontent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.model.club.Club

/** Replaces the stored subscribed content of each club with the club's current list. */
class ReplaceSubscribedContentForClubs(clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {

    private val dataMapper = ClubSubscribedContentDataMapper()

    override fun executeForItem(item: Club): Int {
        // Deleting first makes this a replace: running it twice with the same list leaves one copy
        // of each row, and a club with an empty list ends with no rows.
        database.delete(ClubSubscribedContentTable.TABLE_NAME,
                AsyncDatabaseOperation.createSelection(ClubSubscribedContentTable.COLUMN_CLUB_ID, item.clubId),
                AsyncDatabaseOperation.createSelectionArgs(item.clubId))
        // Returns the number of rows inserted for this club; failed inserts return -1 and are not
        // counted.
        return item.subscribedContents.count {
            database.insert(ClubSubscribedContentTable.TABLE_NAME, null, dataMapper.toContentValues(it)) > 0
        }
    }
}
