package velrato.android.common.extensions

import velrato.android.common.domain.sync.worker.SyncWorker
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.logging.Logger

/** Same as [applySchedulers]: work on the io scheduler, result on the main thread. */
fun <T> Single<T>.applyDefaultSchedulers(): Single<T> = applySchedulers()

/** Subscribes on the io scheduler; items arrive on the main thread, where views may be touched. */
fun <T> Observable<T>.applyIoSchedulers(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Runs the work on the io scheduler and keeps the result there, for chains that continue off the main thread. */
fun <T> Single<T>.withSchedulers(): Single<T> = subscribeOn(Schedulers.io())

/** Subscribes with a success action and an error action; without one the error is logged. */
fun <T> Single<T>.subscribeWith(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = { Logger.logException(it) }
): Subscription = subscribe({ onSuccess(it) }, { onError(it) })

fun <T> Single<T>.subscribeWithCallback(onSuccess: (T) -> Unit): Subscription = subscribeOnSuccess(onSuccess)

fun Completable.subscribeWithCallback(onComplete: () -> Unit): Subscription =
        subscribe({ onComplete() }, { Logger.logException(it) })

/** Runs the work for its side effects only; an error is logged. */
fun <T> Single<T>.subscribeWithoutCallbacks(): Subscription = subscribe({ }, { Logger.logException(it) })

fun <T> Observable<T>.subscribeWithoutCallbacks(): Subscription = subscribe({ }, { Logger.logException(it) })

fun Completable.subscribeWithoutCallbacks(): Subscription = subscribe({ }, { Logger.logException(it) })

suspend fun <T> Single<T>.awaitSingle(): T = await()

/** A Single of the last item, emitted once the Observable completes. */
fun <T> Observable<T>.completeSingle(): Single<T> = last().toSingle()

/**
 * One Single that succeeds with all results, in list order, once every Single has succeeded, and
 * fails with the first error; an empty list gives an empty result.
 */
fun <T> Iterable<Single<out T>>.zipAll(): Single<List<T>> {
    val singles = toList()
    if (singles.isEmpty()) return Single.just(emptyList())
    @Suppress("UNCHECKED_CAST")
    return Single.zip(singles) { results -> results.map { it as T } }
}

fun <T> Iterable<Single<out T>>.singleOfList(): Single<List<T>> = zipAll()

/** Runs [block] for every item concurrently and returns when all have finished. */
suspend fun <T> Iterable<T>.forEachAsync(block: suspend (T) -> Unit) {
    coroutineScope {
        map { async { block(it) } }.awaitAll()
    }
}

/** Like forEachParallel for maps, returning the blocks' results in entry order. */
fun <K, V, R> Map<K, V>.forEachParallelMap(block: suspend (Map.Entry<K, V>) -> R): List<R> = runBlocking {
    this@forEachParallelMap.map {
        async { block(it) }
    }.awaitAll()
}

/** Runs [action] on the main thread after [delayMs]. */
fun runAfterDelay(delayMs: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, delayMs)
}

/**
 * Follows the work until it has finished, then calls [onSuccess] when it succeeded or [onFailed]
 * when it failed or was cancelled, and stops observing.
 */
fun LiveData<List<WorkInfo>>.observeWorkStateOptional(onSuccess: () -> Unit, onFailed: (() -> Unit)? = null) {
    observeUntilFinished { workInfo ->
        if (workInfo.state == WorkInfo.State.SUCCEEDED) onSuccess() else onFailed?.invoke()
    }
}

/** As above, handing the failure handler the worker's reported [SyncWorker.SyncFailure]. */
fun LiveData<List<WorkInfo>>.observeWorkStateWithFailure(onSuccess: () -> Unit, onFailed: (SyncWorker.SyncFailure) -> Unit) {
    observeUntilFinished { workInfo ->
        if (workInfo.state == WorkInfo.State.SUCCEEDED) onSuccess() else onFailed(SyncWorker.SyncFailure(workInfo.outputData))
    }
}

/** As above, for the callers that name the failure handler onFailure. */
@JvmName("observeWorkStateOptionalOnFailure")
fun LiveData<List<WorkInfo>>.observeWorkStateOptional(onSuccess: () -> Unit, onFailure: () -> Unit) =
        observeWorkStateOptional(onSuccess, onFailed = onFailure)

fun LiveData<List<WorkInfo>>.observeWork(successBlock: () -> Unit, errorBlock: () -> Unit) =
        observeWorkStateOptional(successBlock, errorBlock)

/** As [observeWork], also telling [stateChangeBlock] of each state the work is seen in. */
fun LiveData<List<WorkInfo>>.observeWork(successBlock: () -> Unit, errorBlock: () -> Unit, stateChangeBlock: (WorkInfo) -> Unit) {
    val observer = object : Observer<List<WorkInfo>> {
        override fun onChanged(value: List<WorkInfo>) {
            value.forEach(stateChangeBlock)
            val finished = value.firstOrNull { it.state.isFinished } ?: return
            removeObserver(this)
            if (finished.state == WorkInfo.State.SUCCEEDED) successBlock() else errorBlock()
        }
    }
    observeForever(observer)
}

/** Calls [block] once the work has finished, whatever its outcome. */
fun LiveData<List<WorkInfo>>.observeWorkInfoOptional(block: () -> Unit) = observeUntilFinished { block() }

private fun LiveData<List<WorkInfo>>.observeUntilFinished(onFinished: (WorkInfo) -> Unit) {
    val observer = object : Observer<List<WorkInfo>> {
        override fun onChanged(value: List<WorkInfo>) {
            val finished = value.firstOrNull { it.state.isFinished } ?: return
            removeObserver(this)
            onFinished(finished)
        }
    }
    observeForever(observer)
}

private tailrec fun Context.fragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.fragmentActivity()
    else -> null
}

/** Shows the bottom sheet over the screen that holds [container]; a sheet already shown stays as is. */
fun DialogFragment.showBottomSheet(container: View) {
    if (isAdded) return
    container.context.fragmentActivity()?.let { show(it.supportFragmentManager, javaClass.simpleName) }
}

fun DialogFragment.showIn(container: View) = showBottomSheet(container)

fun DialogFragment.showFragment(container: View) = showBottomSheet(container)
