/*
 * Defines a WorkManager sync worker for a logged-in coach. When a client is selected, it chains
 * four steps: the coach client sync, an upload of plans and activities, and then two groups of
 * client-specific syncs. Each group is a set of Singles built from SyncActionOnSubscribe. The
 * first group (activities, body metrics, plan instances) is zipped and must succeed before the
 * second group (medical info, member notes, club events, food plans) is subscribed. Without a
 * selected client, only the client sync runs. finishWithResult records the sync timestamp, syncs
 * foods and posts a finish event before returning the base result. runCoroutineSyncs adds three
 * suspend syncs.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.activity_core.trainingsessions.sync.SyncActionOnSubscribe
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionsSync
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask
import javax.inject.Inject
import rx.Single

@StabilityInferred(parameters = 0)
class CoachSelectedClientSyncWorker(
    context: Context,
    params: WorkerParameters,
) : SyncWorker(context, params) {

    /**
     * Every injected field is lateinit, so reading any of them before injectDependencies has
     * filled it throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var coachClientFoodPlanSyncTask: CoachClientFoodPlanSyncTask
    @Inject lateinit var coachClientPlanInstanceSyncTask: CoachClientPlanInstanceSyncTask
    @Inject lateinit var coachClientMedicalInfoSyncTask: CoachClientMedicalInfoSyncTask
    @Inject lateinit var coachClientMemberNoteSyncTask: CoachClientMemberNoteSyncTask
    @Inject lateinit var coachClientClubEventSyncTask: CoachClientClubEventSyncTask
    @Inject lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject lateinit var sendPlanAndActivitySyncTask: SendPlanAndActivitiesSyncTask
    @Inject lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var trainingSessionsSync: TrainingSessionsSync

    @Inject lateinit var flexibleScheduleBookedEventsSyncTask: FlexibleScheduleBookedEventsSyncTask

    @Inject lateinit var coachClientActivitySyncTask: CoachClientActivitySyncTask
    @Inject lateinit var coachClientBodyMetricSyncTask: CoachClientBodyMetricSyncTask

    /**
     * The lazy delegate reads the enum's type once, on first use, and reuses it after that.
     */
    private val syncType by lazy {
        FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type
    }

    /**
     * Overriding logElapsedTime attaches the post-sync work to the "total time" log. The SYNC
     * timestamp is set before the finish event is sent, so anything reacting to COACH_CLIENT on
     * SyncBus can already read the new timestamp.
     */
    private val createOnSuccessAction = object : OnSuccessLogTime<Any>("total time") {
        override fun logElapsedTime() {
            super.logElapsedTime()
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.SYNC, Timestamp.Factory.now())
            syncFoods()
            SyncBus.sendSyncFinished(CommonSyncTimestampTracker.Options.COACH_CLIENT)
        }
    }

    /**
     * Both checks must pass, so a logged-in user who is not a coach is not eligible.
     */
    override fun isSyncEligible(): Boolean = userDetails.isLoggedIn() && userDetails.isCoach()

    override fun getSyncTasks(): Single<Number> {
        // With no selected client there is nothing client-specific to fetch, so the client sync's
        // own Single is returned as the whole result.
        if (!userDetails.hasSelectedClient()) {
            return coachClientSyncTask.sync()
        }
        // Single.just(0) is only a seed so every step can be a flatMap, and its value is ignored.
        // The plans and activities upload starts only after the client sync succeeds, and an error
        // in either ends the chain.
        val single = Single
            .just(0)
            .flatMap { coachClientSyncTask.sync() }
            .flatMap { sendPlanAndActivitySyncTask.sendPlansAndActivities() }

        // The client tasks are created up front and run in two consecutive groups
        val clientTasks = ArrayList<Single<*>>()
        // Single.create defers each task until subscription, so filling these lists runs nothing
        // yet.
        val clientDetailTasks = ArrayList<Single<*>>()
        clientTasks.add(Single.create(SyncActionOnSubscribe(coachClientActivitySyncTask, 11)))
        clientTasks.add(Single.create(SyncActionOnSubscribe(coachClientBodyMetricSyncTask, 12)))
        clientTasks.add(Single.create(SyncActionOnSubscribe(coachClientPlanInstanceSyncTask, 18)))
        clientDetailTasks.add(Single.create(SyncActionOnSubscribe(coachClientMedicalInfoSyncTask, 15)))
        // This message is written while the list is assembled. The note sync itself starts only
        // when the second group is subscribed, and only if the first group succeeded.
        Logger.debug("Run coach client member note sync task", null)
        clientDetailTasks.add(Single.create(SyncActionOnSubscribe(coachClientMemberNoteSyncTask, 16)))
        clientDetailTasks.add(Single.create(SyncActionOnSubscribe(coachClientClubEventSyncTask, 13)))
        clientDetailTasks.add(Single.create(SyncActionOnSubscribe(coachClientFoodPlanSyncTask, 14)))

        // Each zip emits once all of its Singles succeed, and the zipper drops their values and
        // returns 0. If any task in the first group fails, the zip errors and the second group is
        // never subscribed. The final 0 is what getSyncTasks emits.
        return single
            .flatMap { Single.zip(clientTasks) { 0 } }
            .flatMap { Single.zip(clientDetailTasks) { 0 } }
    }

    override fun getSyncWorkerType() = syncType

    override fun injectDependencies() {
        Injector.appComponent().injectCoachSelectedClientSyncWorker(this)
    }

    /**
     * Every call runs the timestamp, food sync and finish broadcast before the base class builds
     * the Result.
     */
    override fun finishWithResult(): Result {
        createOnSuccessAction.logElapsedTime()
        return super.finishWithResult()
    }

    /**
     * These suspend calls run in order, and each one starts only after the previous one returns.
     */
    override suspend fun runCoroutineSyncs() {
        trainingSessionsSync.syncTrainingSessions(1)
        bodyMetricSyncTask.sync()
        flexibleScheduleBookedEventsSyncTask.sync()
    }
}
