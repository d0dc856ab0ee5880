/*
 * Runs the login download as a WorkManager sync worker built on SyncWorker: the injector fills the
 * task fields, getSyncTasks chains the Rx syncs, and two suspend hooks cover the other tasks. The
 * Rx path is ordered at its head: first the user sync, then the club sync, then one zipped batch
 * whose members depend on whether the stored user is a coach. The batch emits how many tasks it
 * held, not what they returned. The worker reports itself as a login sync of the LOGIN_SYNC type
 * and, on success, posts a sync-finished event on SyncBus.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.systemsettings.SystemSettingsSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.forEachParallel
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import rx.Single
import javax.inject.Inject

/**
 * Sync that runs on login and downloads the user's data.
 */
@Suppress("LongParameterList")
class FitnessLoginSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {
    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject
    lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject
    lateinit var clubEventSyncTask: ClubEventSyncTask

    @Inject
    lateinit var achievementSyncTask: AchievementSyncTask

    @Inject
    lateinit var notificationSyncTask: NotificationSyncTask

    @Inject
    lateinit var habitSyncTask: HabitSyncTask

    @Inject
    lateinit var trainingSessionSyncTask: TrainingSessionSyncTask

    @Inject
    lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask

    @Inject
    lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask

    @Inject
    lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject
    lateinit var foodPlanSyncTask: FoodPlanSyncTask

    @Inject
    lateinit var userSettingsSyncTask: UserSettingsSyncTask

    @Inject
    lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask

    @Inject
    lateinit var activitySyncTask: ActivitySyncTask

    @Inject
    lateinit var planDefinitionSyncTask: PlanDefinitionSyncTask

    @Inject
    lateinit var planInstanceSyncTask: PlanInstanceSyncTask

    @Inject
    lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    /**
     * Read only inside the last flatMap of getSyncTasks, after the user and club syncs have
     * finished, to pick the coach or member task set.
     */
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var systemSettingsSyncTask: SystemSettingsSyncTask

    @Inject
    lateinit var flexibleScheduleBookedEventsSyncTask: FlexibleScheduleBookedEventsSyncTask

    /**
     * Used only by runHabitStreakSync, not by the Rx chain.
     */
    @Inject
    lateinit var habitStreakInteractor: HabitStreakInteractor

    @Inject
    lateinit var userSyncTask: UserSyncTask

    @Inject
    lateinit var clubSyncTask: ClubSyncTask

    override val isLoginSync = true
    /**
     * Resolved on first access and then cached, so LOGIN_SYNC is looked up at most once for each
     * worker instance.
     */
    val syncType: SyncWorkerManager.SyncWorkerType by lazy { FitnessSyncWorkerType.LOGIN_SYNC.type }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /** Tells the screens waiting for the login sync (the coach sign-up among them) that it is done. */
    override fun onSyncSuccess() = SyncBus.sendSyncFinished(CommonSyncTimestampTracker.Options.SYNC)

    override fun getSyncTasks(): Single<Number> {
        // Starting from Single.just(0) and flatMapping delays the createSyncSingle call until the
        // chain is subscribed, rather than making it when getSyncTasks runs; the 0 is discarded.
        val syncedUser = Single.just(0)
            .flatMap {
                userSyncTask.createSyncSingle()
            }
        // The club sync Single is built only after the user sync emits; if the user sync errors,
        // flatMap skips it and that error ends the whole chain.
        val highPriority = syncedUser
            .flatMap {
                clubSyncTask.sync()
            }

        // The remaining syncs start once the user and club are synced: the Singles are built then,
        // as the coach/member choice reads the user and primary club those two syncs store.
        return highPriority.flatMap {
            val syncTasks = mutableListOf<Single<Number>>()

            // Coaches get two role-specific tasks and everyone else gets seven; the choice is made
            // once per run.
            if (userDetails.isCoach()) {
                syncTasks.add(coachClientSyncTask.sync())
                syncTasks.add(memberPermissionsSyncTask.sync())
            } else {
                syncTasks.add(clubEventSyncTask.sync())
                syncTasks.add(achievementSyncTask.sync())
                syncTasks.add(notificationSyncTask.sync())
                syncTasks.add(deviceRegistrationSyncTask.sync())
                syncTasks.add(habitSyncTask.sync())
                syncTasks.add(trainingSessionSyncTask.sync())
                syncTasks.add(videoOnDemandSyncTask.sync())
            }
            // These four tasks are added for both roles, after the role-specific ones.
            syncTasks.add(activityDefinitionSyncTask.createSyncSingle())
            syncTasks.add(planDefinitionSyncTask.sync())
            syncTasks.add(planInstanceSyncTask.sync())
            syncTasks.add(systemSettingsSyncTask.sync())

            // Zip waits for every task and emits the list size, not the tasks' values: a coach run
            // emits 2 + 4 = 6 and a member run emits 7 + 4 = 11. If any task errors, the zipped
            // Single errors and no count is emitted.
            Single.zip<Number>(syncTasks) { results -> results.size }
        }
    }

    override fun injectDependencies() {
        // Must run before getSyncTasks or the suspend hooks read any lateinit field of this
        // worker.
        Injector.component().injectFitnessLoginSyncWorker(this)
    }

    /**
     * Overwrites the stored latest_api_error entry through the app component, then returns
     * whatever result the base class gives.
     */
    override fun failWithApiError(): ListenableWorker.Result {
        VelratoAppBase.component().putString("latest_api_error", "")
        return super.failWithApiError()
    }

    /**
     * These six tasks are kept outside getSyncTasks. Kotlin evaluates the listOf arguments left to
     * right, so sync() is called on body metrics first and on flexible-schedule booked events
     * last.
     */
    override suspend fun runCoroutineSyncs() {
        // Each sync runs in turn while the list is built; the results are then passed on with an empty action.
        listOf(
            bodyMetricSyncTask.sync(),
            bodyMetricDefinitionSyncTask.sync(),
            foodPlanSyncTask.sync(),
            userSettingsSyncTask.sync(),
            activitySyncTask.sync(),
            flexibleScheduleBookedEventsSyncTask.sync()
        ).forEachParallel { }
    }

    override suspend fun runHabitStreakSync() {
        // The hook hands all its work to HabitStreakInteractor; what the null argument selects is
        // decided by updateLocalStreakHistory.
        habitStreakInteractor.updateLocalStreakHistory(null)
    }
}
