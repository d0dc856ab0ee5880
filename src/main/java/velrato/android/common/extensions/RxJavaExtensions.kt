package velrato.android.common.extensions

import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import rx.Subscription
import velrato.android.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Runs the work on the io scheduler and delivers its result on the main thread. */
fun <T> Single<T>.applySchedulers(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.applySchedulers(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Subscribes with only a success action; an error is logged. */
fun <T> Single<T>.subscribeOnSuccess(action: (T) -> Unit): Subscription =
        subscribe({ action(it) }, { Logger.logException(it) })

/** Subscribes with only an item action; an error is logged. */
fun <T> Observable<T>.subscribeOnNext(action: (T) -> Unit): Subscription =
        subscribe({ action(it) }, { Logger.logException(it) })

/** Waits in a coroutine for the Single's value; cancelling the coroutine unsubscribes. */
suspend fun <T> Single<T>.await(): T = suspendCancellableCoroutine { continuation ->
    val subscription = subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}
