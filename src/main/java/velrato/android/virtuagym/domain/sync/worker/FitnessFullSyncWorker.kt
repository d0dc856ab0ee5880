/*
 * Runs a full fitness data sync as a WorkManager worker built on SyncWorker, which supplies the
 * hooks overridden here. Dependencies arrive through injectDependencies into the lateinit fields.
 * getSyncTasks builds an Rx chain that first runs the payment, user and club syncs in order, then
 * runs a role-dependent set of further syncs together. runCoroutineSyncs covers the
 * coroutine-based tasks, and runPostSyncTasks refreshes habit streak history and, when Bluetooth
 * is on, syncs device data.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.activity_core.trainingsessions.sync.SyncActionOnSubscribe
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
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
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import javax.inject.Inject
import rx.Single

class FitnessFullSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : SyncWorker(context, params) {

    /**
     * These fields are set only by injectDependencies; reading this or any other lateinit field
     * below before that call throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var iabPaymentSyncTask: IABPaymentSyncTask
    @Inject lateinit var clubSyncTask: ClubSyncTask
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask
    @Inject lateinit var clubEventSyncTask: ClubEventSyncTask
    @Inject lateinit var flexibleScheduleBookedEventsSyncTask: FlexibleScheduleBookedEventsSyncTask
    @Inject lateinit var achievementSyncTask: AchievementSyncTask
    @Inject lateinit var notificationSyncTask: NotificationSyncTask
    @Inject lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask
    @Inject lateinit var habitSyncTask: HabitSyncTask
    @Inject lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask
    @Inject lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask
    @Inject lateinit var bodyMetricSyncTask: BodyMetricSyncTask
    @Inject lateinit var userSettingsSyncTask: UserSettingsSyncTask
    @Inject lateinit var foodPlanSyncTask: FoodPlanSyncTask
    @Inject lateinit var googleFitSyncTask: GoogleFitSyncTask
    @Inject lateinit var healthConnectSyncTask: HealthConnectSyncTask
    @Inject lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask
    @Inject lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask
    @Inject lateinit var systemSettingsSyncTask: SystemSettingsSyncTask
    @Inject lateinit var habitStreakInteractor: HabitStreakInteractor
    @Inject lateinit var neoHealthGoController: NeoHealthGoController
    @Inject lateinit var userSyncTask: UserSyncTask

    /**
     * Built lazily on first access, so the Bluetooth helper is created only when runPostSyncTasks
     * checks it.
     */
    private val bluetoothEnabler: BluetoothEnabler by lazy {
        BluetoothEnabler(context)
    }
    private val syncType by lazy { FitnessSyncWorkerType.FULL_SYNC.type }

    override suspend fun runCoroutineSyncs() {
        // Each runSync() call is evaluated while the list is built, left to right, so these five
        // tasks are invoked in the order listed.
        listOf(
            bodyMetricSyncTask.runSync(),
            bodyMetricDefinitionSyncTask.runSync(),
            foodPlanSyncTask.runSync(),
            userSettingsSyncTask.runSync(),
            flexibleScheduleBookedEventsSyncTask.runSync()
        ).forEachParallel { }
    }

    override fun getSyncTasks(): Single<Number> {
        // Each flatMap subscribes to the next task only after the previous Single succeeds, so
        // payment, then user, then club sync run strictly in sequence; an error from any of them
        // ends the chain and skips the later ones.
        val highPriority = Single.just(0)
            .flatMap { iabPaymentSyncTask.createSyncSingle() }
            .flatMap { userSyncTask.createSyncSingle() }
            .flatMap { clubSyncTask.sync() }
        // The Singles collected here are subscribed only when the zip below runs; the zip emits 0
        // once all of them succeed and fails as soon as any one fails.
        val requests = ArrayList<Single<*>>()
        // Coaches get the client and member-permission syncs; other users get club events,
        // achievements, notifications, device registration, habits and video on demand.
        if (userDetails.isCoach()) {
            requests.add(coachClientSyncTask.sync())
            requests.add(memberPermissionsSyncTask.sync())
        } else {
            requests.add(clubEventSyncTask.sync())
            requests.add(Single.create(SyncActionOnSubscribe(achievementSyncTask, 5)))
            requests.add(notificationSyncTask.sync())
            requests.add(Single.create(SyncActionOnSubscribe(deviceRegistrationSyncTask, 19)))
            requests.add(Single.create(SyncActionOnSubscribe(habitSyncTask, 20)))
            requests.add(Single.create(SyncActionOnSubscribe(videoOnDemandSyncTask, 6)))
        }
        // This request is added for every user, so a coach ends with five requests and a non-coach
        // with nine.
        requests.add(activityDefinitionSyncTask.createSyncSingle())
        // Plan sync depends on the role: coaches use the plan-and-activities task, and everyone
        // else wraps this worker itself in SyncActionOnSubscribe.
        requests.add(
            if (userDetails.isCoach()) {
                planAndActivitiesSyncTask.createSyncSingle()
            } else {
                Single.create(SyncActionOnSubscribe(this, 24))
            }
        )
        requests.add(Single.create(SyncActionOnSubscribe(systemSettingsSyncTask, 4)))
        // The remaining requests only start once the high priority chain has finished
        return highPriority.flatMap { Single.zip(requests) { 0 } }
    }

    override fun getSyncWorkerType() = syncType

    override fun injectDependencies() {
        Injector.applicationComponent().injectFitnessFullSyncWorker(this)
    }

    /**
     * Overwrites the stored latest_api_error preference, then returns the base class's failure
     * result unchanged.
     */
    override fun getFailureResult(): ListenableWorker.Result {
        VelratoAppBase.prefs.putString("latest_api_error", "")
        return super.getFailureResult()
    }

    /**
     * The streak refresh always runs first; the device data sync is skipped entirely when
     * Bluetooth is off.
     */
    override suspend fun runPostSyncTasks() {
        habitStreakInteractor.updateLocalStreakHistory(null)
        if (bluetoothEnabler.isBluetoothEnabled()) {
            neoHealthGoController.syncData()
        }
    }
}
