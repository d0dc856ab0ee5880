/*
 * Adapts a set of sync jobs to RxJava 1 Single creation. An instance holds an untyped target and
 * an integer code. When a subscriber arrives, call casts the target to the type that code expects
 * and starts the matching work. Each branch hands the same SingleSubscriber to something that will
 * signal it: the branch itself, a Single the target returns, a static helper, bus callbacks, or
 * wrappers on a concatenated stream. The companion constants fix which code selects which branch,
 * so each code must be paired with a target of the matching type or the cast throws
 * ClassCastException.
 */
package velrato.android.activity_core.trainingsessions.sync

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.RxBus
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.systemsettings.SystemSettingsSyncTask
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.location.LocationSettingsController
import velrato.android.virtuagym.domain.coach.CoachSingleCallback
import velrato.android.virtuagym.domain.coach.SwitchClubCoach
import velrato.android.virtuagym.domain.coach.SyncUnsyncedCoachClientDataAction
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask
import velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFromBackgroundSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFullSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Single.OnSubscribe that runs the sync action selected by [type] on [target].
 */
class SyncActionOnSubscribe(
    val target: Any,
    val type: Int,
) : Single.OnSubscribe<Any> {
    /**
     * Work runs on the thread that subscribes unless a branch moves it elsewhere. The first three
     * branches do their work inline and hold that thread until it finishes. The fitness branches
     * hand off to the io scheduler and return at once.
     */
    override fun call(singleSubscriber: SingleSubscriber<in Any?>) {
        when (type) {
            TRAINING_SESSION -> {
                // The function type's generic shape is erased at runtime, so this cast checks only
                // that the target is some function object, not its exact signature.
                val syncAction = target as suspend () -> Unit
                // runBlocking keeps call from returning until the suspend action completes, so
                // onSuccess below fires only after the training-session work is done. An exception
                // from the action is not caught in this branch and propagates out of call.
                runBlocking {
                    syncAction()
                }
                Logger.info("Run TrainingSession task finished")
                // The value 0L carries no result; it only tells the subscriber that the action
                // finished.
                singleSubscriber.onSuccess(0L)
            }

            DB_OPERATION -> {
                // As with the lambda above, the type argument is erased and only the raw operation
                // type is checked.
                val asyncDatabaseOperation = target as AsyncDatabaseOperation<Any>
                // execute runs synchronously on the subscribing thread, and the operation itself
                // then decides how that result reaches the subscriber.
                val result = asyncDatabaseOperation.execute()
                asyncDatabaseOperation.notifySubscriber(result, singleSubscriber)
            }
            PROFILE -> {
                val userRepository = target as UserRepository
                // A stored id above 1 counts as a known profile. A missing key reads as 0 and,
                // like a stored 1, gives onSuccess(null), while a stored 42 loads the profile
                // through the repository's mapper.
                if (VelratoAppBase.prefs().sharedPreferences.getInt("profile.userid", 0) > 1) {
                    singleSubscriber.onSuccess(userRepository.mapper.loadFromPreferences())
                } else {
                    singleSubscriber.onSuccess(null)
                }
            }
            CLUB -> {
                // Static helpers like this one receive the subscriber and must signal it
                // themselves, because nothing in this branch does so after the call.
                ClubSyncTask.syncClubs(target as ClubSyncTask, singleSubscriber)
            }
            // Subscribing the task's Single straight to this subscriber makes its success or error
            // the outcome of this Single. The same pattern repeats in every branch that calls
            // sync().subscribe.
            SYSTEM_SETTINGS -> {
                (target as SystemSettingsSyncTask).sync().subscribe(singleSubscriber)
            }
            ACHIEVEMENT -> {
                (target as AchievementSyncTask).sync().subscribe(singleSubscriber)
            }
            VIDEO_ON_DEMAND -> {
                (target as VideoOnDemandSyncTask).sync().subscribe(singleSubscriber)
            }
            LOCATION -> {
                // Same delegation as the club branch: the controller gets both itself and the
                // subscriber and owns the signalling.
                LocationSettingsController.syncLocationSettings(target as LocationSettingsController, singleSubscriber)
            }
            COACH_SWITCH_CLUB -> {
                (target as SwitchClubCoach).apply {
                    // All five bus registrations below share singleSubscriber, so the four error
                    // paths and the finish path can each end this Single. CoachSingleCallback gets
                    // a different index for each error path.
                    onPrepare()
                    SyncBus.subscribeHttpError(CoachSingleCallback(0, singleSubscriber))
                    onPrepare()
                    RxBus.subscribe(SyncBus.sCancelSyncObservable, CoachSingleCallback(1, singleSubscriber))
                    onPrepare()
                    SyncBus.subscribeNoConnectionError(CoachSingleCallback(2, singleSubscriber))
                    onPrepare()
                    RxBus.subscribe(SyncBus.sNotAllowedToSyncObservable, CoachSingleCallback(3, singleSubscriber))
                    onPrepare()
                    SyncBus.subscribeSyncFinished(SyncUnsyncedCoachClientDataAction(singleSubscriber))
                    // Starting the worker only after all listeners are registered means every
                    // event the sync reports already has a receiver.
                    syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
                }
            }
            DEVICE_REGISTRATION -> {
                // The mapper and the subscriber go to a static helper, which is then responsible
                // for delivering the refreshed result or the error.
                DeviceRegistrationDataMapper.refreshTokenOnSubscribe(target as DeviceRegistrationDataMapper, singleSubscriber)
            }
            // The coach-client branches below use the same two delegation styles seen above:
            // sync().subscribe on the task, or a static helper taking the task and the subscriber.
            COACH_CLIENTS -> {
                (target as CoachClientSyncTask).sync().subscribe(singleSubscriber)
            }
            COACH_CLIENT_ACTIVITIES -> {
                CoachClientActivitySyncTask.syncCoachClientActivities(target as CoachClientActivitySyncTask, singleSubscriber)
            }
            COACH_CLIENT_BODY_METRICS -> {
                CoachClientBodyMetricSyncTask.syncCoachClientBodyMetrics(target as CoachClientBodyMetricSyncTask, singleSubscriber)
            }
            COACH_CLIENT_CLUB_EVENTS -> {
                CoachClientClubEventSyncTask.syncCoachClientClubEvents(target as CoachClientClubEventSyncTask, singleSubscriber)
            }
            COACH_CLIENT_FOOD_PLANS -> {
                CoachClientFoodPlanSyncTask.syncCoachClientFoodPlans(target as CoachClientFoodPlanSyncTask, singleSubscriber)
            }
            COACH_CLIENTS_MEDICAL_INFOS -> {
                CoachClientMedicalInfoSyncTask.syncCoachClientMedicalInfo(target as CoachClientMedicalInfoSyncTask, singleSubscriber)
            }
            COACH_CLIENT_MEMBER_NOTES -> {
                CoachClientMemberNoteSyncTask.syncCoachClientMemberNotes(target as CoachClientMemberNoteSyncTask, singleSubscriber)
            }
            COACH_MEMBER_PERMISSIONS -> {
                (target as MemberPermissionsSyncTask).sync().subscribe(singleSubscriber)
            }
            COACH_CLIENT_PLAN_INSTANCES -> {
                CoachClientPlanInstanceSyncTask.syncCoachClientPlanInstances(target as CoachClientPlanInstanceSyncTask, singleSubscriber)
            }
            DEVICE_REGISTRATION_SYNC_TASK -> {
                (target as DeviceRegistrationSyncTask).sync().subscribe(singleSubscriber)
            }
            HABIT -> {
                (target as HabitSyncTask).sync().subscribe(singleSubscriber)
            }
            HEALTH_CONNECT -> {
                // The Health Connect task is delegated through a static helper, unlike the fitness
                // workers below, which call its sync() as one step of a chain.
                HealthConnectSyncTask.syncHealthConnect(target as HealthConnectSyncTask, singleSubscriber)
            }
            // The three Singles are concatenated so they run one after another, each starting only
            // after the previous one succeeds. An error in the Google Fit step therefore skips the
            // other two and goes to onSyncError.
            FITNESS_ACTIVITY_SYNC_WORKER -> {
                val syncWorker = target as FitnessActivitySyncWorker
                val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "google fit + plan and activities sync task finished")
                val onSyncError = OnSyncError(singleSubscriber)
                val googleFitSingle = syncWorker.googleFitSyncTask.sync()
                val healthConnectSingle = syncWorker.healthConnectSyncTask.sync()
                val planAndActivitiesSingle = syncWorker.planAndActivitiesSyncTask.createSyncSingle()
                // subscribeOn moves the chain to an io thread, so call returns before any fitness
                // work finishes. IgnoreSyncResult receives each intermediate value; the subscriber
                // hears only through onSyncError on failure or onSuccessLogTime after all three
                // complete.
                Single.concat(googleFitSingle, healthConnectSingle, planAndActivitiesSingle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(IgnoreSyncResult(4), onSyncError, onSuccessLogTime)
            }
            FITNESS_FROM_BACKGROUND_SYNC_WORKER -> {
                val syncFromBackgroundWorker = target as FitnessFromBackgroundSyncWorker
                val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "google fit + plan and activities sync task finished")
                val onSyncError = OnSyncError(singleSubscriber)
                val googleFitSingle = syncFromBackgroundWorker.googleFitSyncTask.sync()
                val healthConnectSingle = syncFromBackgroundWorker.healthConnectSyncTask.sync()
                val planAndActivitiesSingle = syncFromBackgroundWorker.planAndActivitiesSyncTask.createSyncSingle()
                // This matches the activity-worker branch; only the worker type and the argument
                // passed to IgnoreSyncResult differ. Keep the three fitness branches in step when
                // changing one.
                Single.concat(googleFitSingle, healthConnectSingle, planAndActivitiesSingle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(IgnoreSyncResult(5), onSyncError, onSuccessLogTime)
            }
            else -> {
                // Every code not matched above, including 24 or a negative number, lands here. The
                // target must therefore be a full-sync worker, or this cast throws
                // ClassCastException.
                val fitnessFullSyncWorker = target as FitnessFullSyncWorker
                val onSuccessLogTime = OnSuccessLogTime<Any>(singleSubscriber, "google fit + plan and activities sync task finished")
                val onSyncError = OnSyncError(singleSubscriber)
                val googleFitSingle = fitnessFullSyncWorker.googleFitSyncTask.sync()
                val healthConnectSingle = fitnessFullSyncWorker.healthConnectSyncTask.sync()
                val planAndActivitiesSingle = fitnessFullSyncWorker.planAndActivitiesSyncTask.createSyncSingle()
                Single.concat(googleFitSingle, healthConnectSingle, planAndActivitiesSingle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(IgnoreSyncResult(6), onSyncError, onSuccessLogTime)
            }
        }
    }

    /**
     * Codes 0 to 23 each select one branch of call. No constant exists for the full-sync worker,
     * which is reached by any other value. Renumbering a constant changes which cast a caller's
     * target must satisfy.
     */
    companion object {
        private const val TRAINING_SESSION = 0
        private const val DB_OPERATION = 1
        private const val PROFILE = 2
        private const val CLUB = 3
        private const val SYSTEM_SETTINGS = 4
        private const val ACHIEVEMENT = 5
        private const val VIDEO_ON_DEMAND = 6
        private const val LOCATION = 7
        private const val COACH_SWITCH_CLUB = 8
        private const val DEVICE_REGISTRATION = 9
        private const val COACH_CLIENTS = 10
        private const val COACH_CLIENT_ACTIVITIES = 11
        private const val COACH_CLIENT_BODY_METRICS = 12
        private const val COACH_CLIENT_CLUB_EVENTS = 13
        private const val COACH_CLIENT_FOOD_PLANS = 14
        private const val COACH_CLIENTS_MEDICAL_INFOS = 15
        private const val COACH_CLIENT_MEMBER_NOTES = 16
        private const val COACH_MEMBER_PERMISSIONS = 17
        private const val COACH_CLIENT_PLAN_INSTANCES = 18
        private const val DEVICE_REGISTRATION_SYNC_TASK = 19
        private const val HABIT = 20
        private const val HEALTH_CONNECT = 21
        private const val FITNESS_ACTIVITY_SYNC_WORKER = 22
        private const val FITNESS_FROM_BACKGROUND_SYNC_WORKER = 23
    }
}
