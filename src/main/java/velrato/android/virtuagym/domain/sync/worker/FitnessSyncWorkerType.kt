package velrato.android.virtuagym.domain.sync.worker

import androidx.work.ListenableWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager

/**
 * The app's syncs and the worker that runs each. The worker is named by class, so callers can ask
 * for a sync whatever the worker needs itself.
 */
enum class FitnessSyncWorkerType(private val workerClassName: String) {
    LOGIN_SYNC("FitnessLoginSyncWorker"),
    FULL_SYNC("FitnessFullSyncWorker"),
    FROM_BACKGROUND_SYNC("FitnessFromBackgroundSyncWorker"),
    TO_BACKGROUND_SYNC("FitnessActivityDirtySyncWorker"),
    ACTIVITY_SYNC("FitnessActivitySyncWorker"),
    ACTIVITY_DIRTY_SYNC("FitnessActivityDirtySyncWorker"),
    CHALLENGE_UPDATE_SYNC("FitnessChallengeUpdateSyncWorker"),
    JOINED_GROUPS_SYNC("FitnessJoinedGroupsSyncWorker"),
    NOTIFICATION_SYNC("FitnessNotificationSyncWorker"),
    COACH_SELECTED_CLIENT_SYNC("CoachSelectedClientSyncWorker"),
    CLUB_SYNC("FitnessFromBackgroundSyncWorker");

    val type: SyncWorkerManager.SyncWorkerType by lazy {
        val workerClass = Class.forName("${FitnessSyncWorkerType::class.java.`package`!!.name}.$workerClassName")
            .asSubclass(ListenableWorker::class.java)
        SyncWorkerManager.SyncWorkerType(name, workerClass)
    }
}
