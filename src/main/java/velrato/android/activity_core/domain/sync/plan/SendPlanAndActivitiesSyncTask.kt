/*
 * Uploads local plan changes, then activities and training sessions, as one task whose steps run
 * strictly in sequence. sendPlansAndActivities returns a Single, and each subscription wraps six
 * sub-tasks as Observables and concatenates them on the io scheduler. Values emitted by the steps
 * are dropped. The first error ends the run, and the success callback fires only after all six
 * steps have completed.
 */
package velrato.android.activity_core.domain.sync.plan

import velrato.android.activity_core.domain.sync.activity.ActivitySyncSubscriber
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTaskWrapper
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions
import velrato.android.activity_core.domain.sync.planinstance.SendDeletedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUnsyncedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUpdatedPlanInstances
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1
import rx.internal.operators.OnSubscribeConcatMap
import rx.internal.util.RxRingBuffer
import rx.internal.util.ScalarSynchronousObservable
import rx.internal.util.UtilityFunctions
import rx.schedulers.Schedulers

class SendPlanAndActivitiesSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var sendAllUserPlanDefinitions: SendAllUserPlanDefinitions
    @Inject
    lateinit var sendUnsyncedPlanInstances: SendUnsyncedPlanInstances
    @Inject
    lateinit var sendDeletedPlanInstances: SendDeletedPlanInstances
    @Inject
    lateinit var sendUpdatedPlanInstances: SendUpdatedPlanInstances
    @Inject
    lateinit var trainingSessionSyncTask: TrainingSessionSyncTask
    @Inject
    lateinit var activitySyncTask: ActivitySyncTaskWrapper

    fun sendPlansAndActivities(): Single<Number> {
        return Single.create(SyncPlanDefinitionAndInstances())
    }

    inner class SyncPlanDefinitionAndInstances : Single.OnSubscribe<Number> {

        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            // Logged each time the returned Single is subscribed.
            Logger.log("Run send plan and activities sync task")

            val onSuccess = velrato.android.common.domain.sync.OnSuccessLogTime<Any>(
                singleSubscriber,
                "send plan and activities sync task finished"
            )
            val onError = velrato.android.common.domain.sync.OnSyncError(singleSubscriber)

            // Plan definitions go first, followed by deleted, unsynced and updated plan instances,
            // so instance uploads run only after the definitions are sent.
            val sendAllUserPlanDefinitionsSingle = Single.create(sendAllUserPlanDefinitions)
            val sendDeletedPlanInstancesSingle = Single.create(sendDeletedPlanInstances)
            val sendUnsyncedPlanInstancesSingle = Single.create(sendUnsyncedPlanInstances)
            val sendUpdatedPlanInstancesSingle = Single.create(sendUpdatedPlanInstances)
            val activitySingle = Single.create(ActivitySyncSubscriber(activitySyncTask, 0))
            // This uses the training session task's full sync Single, whereas the download task
            // uses createDownloadSyncSingle.
            val trainingSessionSingle = trainingSessionSyncTask.createSyncSingle()

            // Each Single becomes an Observable so that it can be an item of the outer Observable
            // that concatMap walks through.
            val observable: Observable<Observable<*>> = Observable.from(
                arrayOf<Observable<*>>(
                    sendAllUserPlanDefinitionsSingle.toObservable(),
                    sendDeletedPlanInstancesSingle.toObservable(),
                    sendUnsyncedPlanInstancesSingle.toObservable(),
                    sendUpdatedPlanInstancesSingle.toObservable(),
                    activitySingle.toObservable(),
                    trainingSessionSingle.toObservable()
                )
            )
            // Identity mapping, because each outer item already is the inner Observable to
            // subscribe to.
            val func: Func1<Observable<*>, Observable<*>> = UtilityFunctions.identity()

            // Runs the singles one after another, in the order above
            val concatenated = if (observable is ScalarSynchronousObservable<*>) {
                (observable as ScalarSynchronousObservable<Observable<*>>).scalarFlatMap(func)
            } else {
                // Outer items are requested up to RxRingBuffer.SIZE at a time, and each inner
                // Observable is subscribed only after the previous one completes. IMMEDIATE makes
                // an inner error end the whole stream at once instead of waiting for the remaining
                // steps.
                Observable.unsafeCreate(OnSubscribeConcatMap(observable, func, RxRingBuffer.SIZE, OnSubscribeConcatMap.IMMEDIATE))
            }
            // onNext is empty because only completion or failure matters here, and onSuccess runs
            // as the completion action.
            concatenated
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, onError, onSuccess)
        }
    }
}
