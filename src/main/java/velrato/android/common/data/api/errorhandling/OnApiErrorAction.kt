/*
 * An RxJava error callback whose call casts the throwable to HttpError, throwing
 * ClassCastException for any other type, and then runs the subclass's onError.
 */
package velrato.android.common.data.api.errorhandling

import rx.functions.Action1

abstract class OnApiErrorAction : Action1<Throwable> {
    final override fun call(throwable: Throwable) {
        val httpError = throwable as HttpError
        onError()
    }

    abstract fun onError()
}
