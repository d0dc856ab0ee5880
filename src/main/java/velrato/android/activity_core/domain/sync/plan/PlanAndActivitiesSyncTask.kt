/*
 * Downloads plan definitions, plan instances, activities and training sessions strictly one after
 * another, as one task. createSyncSingle returns a Single, and each subscription builds the four
 * sub-tasks and concatenates them on the io scheduler. The chain stops at the first error, and the
 * shared success callback fires only once the last step completes.
 */
package velrato.android.activity_core.domain.sync.plan

import velrato.android.activity_core.domain.sync.activity.ActivitySyncSubscriber
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTaskWrapper
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Task that syncs the plan definitions, plan instances, and activities.
 */
class PlanAndActivitiesSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var planDefinitionSyncTask: PlanDefinitionSyncTask
    @Inject
    lateinit var planInstanceSyncTask: PlanInstanceSyncTask
    @Inject
    lateinit var activitySyncTask: ActivitySyncTaskWrapper
    @Inject
    lateinit var trainingSessionSyncTask: TrainingSessionSyncTask

    fun createSyncSingle(): Single<Number> {
        return Single.create(SyncPlanDefinitionAndInstances())
    }

    inner class SyncPlanDefinitionAndInstances : Single.OnSubscribe<Number> {

        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            // Logged on every subscription, unlike the activity definition task, which logs when
            // its Single is built.
            Logger.log("Run plan and activities sync task")

            // Passed below as the completion action rather than as a value handler, so it runs
            // once after all four steps and ignores emitted values.
            val onSuccess = velrato.android.common.domain.sync.OnSuccessLogTime<Any>(
                singleSubscriber,
                "plan and activities sync task finished"
            )
            val onError = velrato.android.common.domain.sync.OnSyncError(singleSubscriber)

            val planDefinitionSingle = planDefinitionSyncTask.createSyncSingle()
            val planInstanceSingle = planInstanceSyncTask.createSyncSingle()
            val activitySingle = Single.create(ActivitySyncSubscriber(activitySyncTask, 1))
            val trainingSessionSingle = trainingSessionSyncTask.createDownloadSyncSingle()

            // concat subscribes to each Single only after the previous one succeeds. Plan
            // instances are therefore fetched after plan definitions, and activities after both.
            Single.concat(planDefinitionSingle, planInstanceSingle, activitySingle, trainingSessionSingle)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, onError, onSuccess)
        }
    }
}
