package velrato.android.common.data.rxjava

import rx.functions.Action1
import velrato.android.logging.Logger

/** The error action of subscriptions whose failure only needs logging. */
class OnErrorLogException : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Logger.logException(throwable)
    }
}
