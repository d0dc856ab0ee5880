/*
 * Holds app-wide Rx PublishSubjects in a companion object, so every instance shares the same
 * streams. These streams carry HTTP errors, lost connections and sync finished, requested,
 * started, cancelled and not-allowed events. Senders push events onto the subjects, and the
 * helpers attach listeners through RxBus.subscribe. A PublishSubject replays nothing, so a
 * listener sees only events sent after it subscribes.
 */
package velrato.android.common.domain.sync

import velrato.android.common.data.RxBus
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.logging.Logger
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import javax.inject.Inject

class SyncBus @Inject constructor() : RxBus() {
    companion object {
        val sHttpErrorObservable = PublishSubject.create<HttpError>()
        val sNoConnectionErrorObservable = PublishSubject.create<Void>()
        /**
         * Carries the option that finished, so each OnSyncFinishedAction can pick out its own.
         */
        val sSyncFinishedObservable = PublishSubject.create<SyncOptions>()
        val syncRequestSubject = PublishSubject.create<Void>()
        val syncStartedSubject = PublishSubject.create<Void>()
        /** A running sync was called off. */
        val sCancelSyncObservable = PublishSubject.create<Void>()
        /** The user's settings or club don't allow the requested sync. */
        val sNotAllowedToSyncObservable = PublishSubject.create<Void>()

        fun sendSyncFinished(option: CommonSyncTimestampTracker.Options) {
            Logger.log("$option sync finished event sent", "SyncBus")
            sSyncFinishedObservable.onNext(option)
        }

        fun subscribeHttpError(action: Action1<in HttpError>): Subscription = RxBus.subscribe(sHttpErrorObservable, action)

        fun subscribeNoConnectionError(action: Action1<in Void>): Subscription = RxBus.subscribe(sNoConnectionErrorObservable, action)

        fun subscribeSyncFinished(action: OnSyncFinishedAction): Subscription = RxBus.subscribe(sSyncFinishedObservable, action)
    }

}
