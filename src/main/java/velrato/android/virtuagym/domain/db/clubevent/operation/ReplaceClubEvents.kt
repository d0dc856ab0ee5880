/*
 * Writes each club event in a list to the club_event table, one replace per item, and returns 1 or
 * 0 per item so the base transaction can count written rows.
 */
package velrato.android.virtuagym.domain.db.clubevent.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.injection.CommonInjector
import velrato.android.virtuagym.data.injection.component.DaggerDatabaseOperationComponent
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.model.clubevent.ClubEvent
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import javax.inject.Inject

class ReplaceClubEvents(clubEvents: List<ClubEvent>) : AsyncDatabaseListTransaction<ClubEvent>(clubEvents) {
    @Inject
    lateinit var clubEventMapper: ClubEventMapper

    /**
     * Injection runs in init, so clubEventMapper is set before any item is executed.
     */
    init {
        DaggerDatabaseOperationComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .build()
                .injectClubEvents(this)
    }

    override fun executeForItem(clubEvent: ClubEvent): Int {
        // SQLiteDatabase.replace returns the new row id, or -1 on failure, so -1 yields 0 and any
        // positive id yields 1.
        val success = database.replace(ClubEventTable.TABLE_NAME, null, ClubEventMapper.toContentValues(clubEvent)) > 0
        return if (success) 1 else 0
    }
}
