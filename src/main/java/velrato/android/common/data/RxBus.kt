package velrato.android.common.data

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import velrato.android.logging.Logger

/** The base of the app's event buses: subjects that screens subscribe to on the main thread. */
abstract class RxBus {

    companion object {
        /** Delivers the events on the main thread; an error is logged and ends the subscription. */
        @JvmStatic
        fun <T> subscribe(events: Observable<T>, action: Action1<in T>): Subscription =
                events.observeOn(AndroidSchedulers.mainThread()).subscribe(action, Action1 { Logger.logException(it) })
    }
}
