package velrato.android.virtuagym.domain.sync.task.coach.event

import rx.SingleSubscriber
import velrato.android.virtuagym.domain.db.clubevent.ClubEventTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the club events the selected client booked in, kept under the client's user id.
 */
class CoachClientClubEventSyncTask @Inject constructor() : CoachClientDownloadSyncTask("club_events", ClubEventTable.TABLE_NAME, ClubEventTable.COLUMN_USER_ID, ClubEventTable.COLUMN_EVENT_ID, false) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientClubEvents(task: CoachClientClubEventSyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
