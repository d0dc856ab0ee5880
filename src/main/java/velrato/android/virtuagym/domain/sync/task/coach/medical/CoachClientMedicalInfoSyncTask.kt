package velrato.android.virtuagym.domain.sync.task.coach.medical

import rx.SingleSubscriber
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import javax.inject.Inject

/**
 * Brings the selected client's medical info (intake answers, injuries, diseases) in, kept under the client's membership; answers with unsent changes keep them.
 */
class CoachClientMedicalInfoSyncTask @Inject constructor() : CoachClientDownloadSyncTask("medical_info", MedicalInfoTable.TABLE_NAME, MedicalInfoTable.COLUMN_MEMBER_ID, MedicalInfoTable.COLUMN_REMOTE_ID, true) {

    companion object {
        /** Runs the sync of [task] for [subscriber], which it completes. */
        @JvmStatic
        fun syncCoachClientMedicalInfo(task: CoachClientMedicalInfoSyncTask, subscriber: SingleSubscriber<in Any?>) = task.sync(subscriber)
    }
}
