package velrato.android.common.data

import rx.Single
import rx.SingleSubscriber

/**
 * Runs all the singles together and emits how many there were once every one of them has
 * succeeded; the first error is passed on.
 */
class ZipSinglesAction(val singles: List<Single<*>>) : Single.OnSubscribe<Number> {

    override fun call(subscriber: SingleSubscriber<in Number>) {
        if (singles.isEmpty()) {
            subscriber.onSuccess(0)
            return
        }
        Single.zip(singles) { singles.size }.subscribe(subscriber)
    }
}
