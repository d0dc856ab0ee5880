package velrato.android.activity_core.trainingsessions.sync

import rx.functions.Action1

/**
 * The onNext step of the Google Fit, Health Connect and plan-and-activities chains that
 * [SyncActionOnSubscribe] runs for the fitness workers; [worker] tells the branch apart. The
 * single results are not needed: the chain's end completes the subscriber.
 */
class IgnoreSyncResult(private val worker: Int) : Action1<Any?> {
    override fun call(result: Any?) {}
}
