/*
 * Runs the app's background sync as a WorkManager worker built on SyncWorker. shouldSync lets a
 * run through only once enough time has passed since the last successful background sync, and
 * skips coaches who turned background sync off. getSyncTasks builds an Rx chain: payment, user and
 * club run in sequence, then a set of tasks picked by coach or member role is zipped together.
 * runCoroutineSyncs and runPostSyncTasks add coroutine syncs and device and streak work. startSync
 * stores shared timestamps and broadcasts completion only when the base result is Success.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.activity_core.trainingsessions.sync.SyncActionOnSubscribe
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.systemsettings.SystemSettingsSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.forEachParallel
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.libraries.bluetooth.BluetoothEnabler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import rx.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * A worker that syncs the user's data from the background.
 * */
@StabilityInferred(parameters = 0)
class FitnessFromBackgroundSyncWorker(
    private val context: Context,
    params: WorkerParameters,
) : SyncWorker(context, params) {

    /**
     * Every lateinit field here is filled by injectDependencies through the app component, and
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var iabPaymentSyncTask: IABPaymentSyncTask

    @Inject
    internal lateinit var clubSyncTask: ClubSyncTask

    @Inject
    internal lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject
    internal lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject
    internal lateinit var clubEventSyncTask: ClubEventSyncTask

    @Inject
    internal lateinit var achievementSyncTask: AchievementSyncTask

    @Inject
    internal lateinit var notificationSyncTask: NotificationSyncTask

    @Inject
    internal lateinit var habitSyncTask: HabitSyncTask

    @Inject
    internal lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask

    @Inject
    internal lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask

    @Inject
    internal lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask

    @Inject
    internal lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject
    internal lateinit var googleFitSyncTask: GoogleFitSyncTask

    @Inject
    internal lateinit var healthConnectSyncTask: HealthConnectSyncTask

    @Inject
    internal lateinit var foodPlanSyncTask: FoodPlanSyncTask

    @Inject
    internal lateinit var userSettingsSyncTask: UserSettingsSyncTask

    @Inject
    internal lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    /**
     * Read for the coach-or-member branches in getSyncTasks and for the interval and opt-out
     * checks in shouldSync.
     */
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    internal lateinit var systemSettingsSyncTask: SystemSettingsSyncTask

    @Inject
    internal lateinit var flexibleScheduleBookedEventsSyncTask: FlexibleScheduleBookedEventsSyncTask

    @Inject
    internal lateinit var habitStreakInteractor: HabitStreakInteractor

    @Inject
    internal lateinit var neoHealthGoController: NeoHealthGoController

    @Inject
    internal lateinit var userSyncTask: UserSyncTask

    /**
     * Created on first use, from this worker's context, which only happens in runPostSyncTasks.
     */
    private val bluetoothEnabler: BluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }

    /**
     * Success hook that startSync calls by hand. It keeps the base elapsed-time logging, then
     * stamps both trackers, runs onSyncSuccess and broadcasts the finish event, in that order.
     */
    private val updateTimestampOnSuccess = object : OnSuccessLogTime<Any>("from background sync") {
        override fun logElapsedTime() {
            super.logElapsedTime()
            // A single instant is taken so SYNC and FROM_BACKGROUND_SYNC get exactly the same
            // value.
            val now = Timestamp.now()
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.SYNC, now)
            CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC, now)
            // The qualified this makes the worker, not the anonymous object, the receiver of
            // onSyncSuccess.
            this@FitnessFromBackgroundSyncWorker.onSyncSuccess()

            SyncBus.sendSyncFinished(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC)
        }
    }

    val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type
    }

    override fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * The result is the high-priority chain followed by one zip over every other Single, and it
     * emits 0 once all of them succeed.
     */
    override fun getSyncTasks(): Single<Number> {
        // payment, user and club are synced one after the other before the rest
        val highPriority = Single.just(0)
            .flatMap { iabPaymentSyncTask.createSyncSingle() }
            .flatMap { userSyncTask.createSyncSingle() }
            .flatMap { clubSyncTask.sync() }

        // Typed Single<*> because the tasks emit different value types, and zip ignores them all.
        val syncTasks = ArrayList<Single<*>>()

        // Coaches get two client-management syncs, and everyone else gets five member-facing
        // syncs.
        val nonCriticalClubProductsAndCommunicationsGroup = when {
            userDetails.isCoach() -> {
                listOf(
                    coachClientSyncTask.sync(),
                    memberPermissionsSyncTask.sync(),
                )
            }
            else -> {
                listOf(
                    clubEventSyncTask.sync(),
                    Single.create(SyncActionOnSubscribe(achievementSyncTask, 5)),
                    notificationSyncTask.sync(),
                    Single.create(SyncActionOnSubscribe(habitSyncTask, 20)),
                    Single.create(SyncActionOnSubscribe(videoOnDemandSyncTask, 6)),
                )
            }
        }
        // The role-specific group goes in first, ahead of the tasks shared by both roles.
        syncTasks.addAll(nonCriticalClubProductsAndCommunicationsGroup)

        // Activity definitions sync for every role. The middle entry is the plan sync for coaches,
        // or a SyncActionOnSubscribe wrapping this worker for members.
        val additionalNonCritical = listOf(
            activityDefinitionSyncTask.createSyncSingle(),
            when {
                userDetails.isCoach() -> {
                    planAndActivitiesSyncTask.createSyncSingle()
                }
                else -> {
                    Single.create(SyncActionOnSubscribe(this, 23))
                }
            },
            Single.create(SyncActionOnSubscribe(systemSettingsSyncTask, 4)),
        )
        syncTasks.addAll(additionalNonCritical)

        // The zip is subscribed only after highPriority succeeds. If any zipped Single errors, the
        // whole result errors.
        return highPriority
            .flatMap { Single.zip<Number>(syncTasks) { 0 } }
    }

    /**
     * Has to run before any injected field is touched.
     */
    override fun injectDependencies() {
        Injector.appComponent().injectFitnessFromBackgroundSyncWorker(this)
    }

    /**
     * Delegates to userDetails, the same source that shouldSync and getSyncTasks use.
     */
    override fun isCoach(): Boolean = userDetails.isCoach()

    // Only sync once the interval since the last background sync has passed.
    override fun shouldSync(): Boolean {
        // The interval is measured from the last successful background sync only.
        val options = CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC
        val lastSuccessTimestamp = CommonSyncTimestampTracker.getTimestamp(options)
        // Elapsed time is now minus the stored success time, in milliseconds.
        val elapsedMillis = System.currentTimeMillis().minus(lastSuccessTimestamp.getMillis())
        // The short interval is 10 minutes, which is 600,000 ms. Otherwise it is 20 × 60 minutes,
        // which is 20 hours or 72,000,000 ms. For example, a success 15 minutes ago passes with
        // the short interval, since 900,000 ≥ 600,000, but fails with the long one.
        val intervalMillis = when {
            userDetails.useShortSyncInterval() -> TimeUnit.MINUTES.toMillis(10)
            else -> TimeUnit.MINUTES.toMillis(20 * 60)
        }

        // True once at least a full interval has elapsed, with equality counting as elapsed.
        val insideSyncInterval = elapsedMillis >= (intervalMillis)
        if (insideSyncInterval) {
            // A coach with background sync disabled is skipped even when the interval has elapsed,
            // while non-coaches depend only on time.
            if (userDetails.isCoach() && !userDetails.isBackgroundSyncEnabled()) {
                return false
            } else {
                return true
            }
        } else {
            return false
        }
    }

    override fun startSync(): ListenableWorker.Result {
        // The success timestamps are written and the finish event sent only after the sync
        // succeeds, so shouldSync sees a fresh timestamp only for a completed sync.
        val result = super.startSync()
        // Retry and Failure leave the old timestamps in place, so the next run is still due.
        if (result is ListenableWorker.Result.Success) {
            updateTimestampOnSuccess.logElapsedTime()
        }
        return result
    }

    /**
     * Body metrics, their definitions, food plan, user settings and flexible schedule bookings
     * sync here through coroutines, outside the Rx chain of getSyncTasks.
     */
    override suspend fun runCoroutineSyncs() {
        listOf(
            bodyMetricSyncTask.sync(),
            bodyMetricDefinitionSyncTask.sync(),
            foodPlanSyncTask.sync(),
            userSettingsSyncTask.sync(),
            flexibleScheduleBookedEventsSyncTask.sync(),
        ).forEachParallel { }
    }

    /**
     * Runs after the sync work. The streak history update is called with null, and the device sync
     * follows it.
     */
    public override suspend fun runPostSyncTasks() {
        habitStreakInteractor.updateLocalStreakHistory(null)
        // The wearable sync is skipped entirely while Bluetooth is off.
        if (bluetoothEnabler.isBluetoothEnabled()) { neoHealthGoController.syncData() }
    }
}
