package velrato.android.common.domain.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import rx.Single
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs a sync in WorkManager: the worker injects its dependencies, checks that it may sync, runs
 * its Rx sync tasks and then its coroutine syncs. A failure ends the work as failed, with a
 * [SyncFailure] in its output data.
 */
abstract class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private var startTime = 0L

    /** The job of the running [doWork]; the sync runs as its child so that stopping the work ends it. */
    private var workJob: Job? = null

    /** The failure of the last run, read by [failWithApiError]. */
    private var failure: Exception? = null

    /** The sync that runs after login; once it succeeds, the app counts as synced. */
    open val isLoginSync = false

    abstract fun injectDependencies()

    abstract fun getSyncWorkerType(): SyncWorkerManager.SyncWorkerType

    /** The Rx syncs of the worker; a worker that only runs coroutine syncs has none. */
    open fun getSyncTasks(): Single<Number> = Single.just(0)

    /** Whether this sync applies to the app's state at all, e.g. a logged-in user. */
    open fun isSyncEligible(): Boolean = true

    /** Whether the user's settings allow this sync. */
    open fun isUserSyncAllowed(): Boolean = true

    /** Whether the signed-in user is a coach; the coach's syncs differ from a member's. */
    open fun isCoach(): Boolean = false

    /** Whether this sync is due now (e.g. its interval since the last run has passed). */
    open fun shouldSync(): Boolean = true

    open suspend fun runCoroutineSyncs() {}

    open suspend fun runHabitStreakSync() {}

    open suspend fun runPostSyncTasks() {}

    /** Ends the work as failed, with the [SyncFailure] of the last run's error. */
    open fun failWithApiError(): Result {
        val e = failure
        val type = if (e is IOException || e?.cause is IOException) SyncFailure.Type.NO_NETWORK else SyncFailure.Type.ERROR
        return Result.failure(SyncFailure.toData(type, e?.message))
    }

    open fun getFailureResult(): Result = failWithApiError()

    open fun onSyncSuccess() {}

    /** The result of a run that did its work; a worker may first note that it finished. */
    open fun finishWithResult(): Result = Result.success()

    /**
     * The food syncs that follow a data sync. The fitness app keeps no food definitions or logged
     * food: its database has no food tables and its graph gives no worker a food requester, so
     * there is none to run here.
     */
    open fun syncFoods() {}

    /** Runs the sync's tasks and gives the work's result. */
    open fun startSync(): Result = runBlocking(workJob ?: EmptyCoroutineContext) { runSync() }

    open fun logElapsedTime() {
        Logger.log("${getSyncWorkerType().name} took ${System.currentTimeMillis() - startTime}ms")
    }

    override suspend fun doWork(): Result {
        startTime = System.currentTimeMillis()
        workJob = kotlin.coroutines.coroutineContext[Job]
        injectDependencies()
        if (!isSyncEligible() || !isUserSyncAllowed() || !shouldSync()) {
            return Result.success()
        }
        return startSync()
    }

    private suspend fun runSync(): Result {
        return try {
            getSyncTasks().toBlocking().value()
            runCoroutineSyncs()
            runHabitStreakSync()
            runPostSyncTasks()
            if (isLoginSync) CommonSyncTimestampTracker.setTimestamp(CommonSyncTimestampTracker.Options.SYNC, Timestamp.now())
            onSyncSuccess()
            logElapsedTime()
            finishWithResult()
        } catch (e: Exception) {
            Logger.logException(e)
            failure = e
            getFailureResult()
        }
    }

    /** Why a sync failed, read back from the failed work's output data. */
    class SyncFailure(data: Data) {

        enum class Type { NO_NETWORK, ERROR }

        val type: Type = data.getString(KEY_TYPE)?.let { name -> Type.values().firstOrNull { it.name == name } } ?: Type.ERROR

        val message: String? = data.getString(KEY_MESSAGE)

        companion object {
            private const val KEY_TYPE = "sync_failure_type"
            private const val KEY_MESSAGE = "sync_failure_message"

            fun toData(type: Type, message: String?): Data =
                Data.Builder().putString(KEY_TYPE, type.name).putString(KEY_MESSAGE, message).build()
        }
    }
}
