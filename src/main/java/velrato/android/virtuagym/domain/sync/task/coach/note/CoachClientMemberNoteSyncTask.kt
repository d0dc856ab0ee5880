package velrato.android.virtuagym.domain.sync.task.coach.note

import rx.SingleSubscriber
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the coach's notes on the selected client in, kept under the client's membership; notes with unsent changes keep them.
 */
class CoachClientMemberNoteSyncTask @Inject constructor() : CoachClientDownloadSyncTask("notes", MemberNoteTable.TABLE_NAME, MemberNoteTable.COLUMN_MEMBER_ID, MemberNoteTable.COLUMN_NOTE_ID, true) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientMemberNotes(task: CoachClientMemberNoteSyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
