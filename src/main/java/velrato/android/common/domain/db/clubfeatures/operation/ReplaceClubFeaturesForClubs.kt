/*
 * Replaces the stored features of each given club. The list-transaction base class calls
 * executeForItem once per club, which deletes that club's rows from the club feature table by club
 * id and then inserts one row per feature through the injected mapper.
 */
package velrato.android.common.domain.db.clubfeatures.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import javax.inject.Inject

class ReplaceClubFeaturesForClubs(clubs: List<Club>) : AsyncDatabaseListTransaction<Club>(clubs) {

    @Inject lateinit var mapper: ClubFeatureMapper

    init {
        DaggerDatabaseComponent.builder().commonComponent(CommonInjector.getCommonComponent()).build().inject(this)
    }

    override fun executeForItem(item: Club): Int {
        var inserted = 0
        database.delete(ClubFeatureTable.TABLE_NAME,
                AsyncDatabaseOperation.createSelection(ClubFeatureTable.COLUMN_CLUB_ID, item.clubId),
                AsyncDatabaseOperation.createSelectionArgs(item.clubId))

        // Features must be non-null here. A row is counted only when insert returns a positive row
        // id, so failed inserts are left out of the total.
        item.features!!.map {
            if (database.insert(ClubFeatureTable.TABLE_NAME, null, mapper.toContentValues(it)) > 0) {
                inserted += 1
            }
        }
        return inserted
    }
}
