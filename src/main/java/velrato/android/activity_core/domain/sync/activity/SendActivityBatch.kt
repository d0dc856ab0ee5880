package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.extensions.forEachParallel
import velrato.android.logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Handle creation or update of the given activities in a batch call
 */
internal class SendActivityBatch(
    private val interactor: ActivityBatchInteractor,
    private val markDirty: suspend (activity: Activity) -> Unit,
    private val handleSuccessfullySyncedActivity: suspend (activity: Activity, activityInstanceId: Long) -> Unit
) {

    suspend operator fun invoke(activities: List<Activity>) {
        try {
            val response = interactor.activityRequester.putActivitiesBatch(activities)
            val model = response.body()

            if (response.isSuccessful && model != null) {

                val operation = HandleActivityBatchResult(
                    model.result,
                    markDirty,
                    handleSuccessfullySyncedActivity
                )
                // Each activity is handled in parallel against the same shared response model, so
                // the callbacks must tolerate concurrent calls.
                activities.forEachParallel { activity ->
                    operation.invoke(activity)
                }

            } else {
                // A failed status or empty body skips every activity in the batch; none is marked
                // dirty or handled as synced.
                Logger.log(Exception("Empty activity instance id returned"))
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            // Any failure other than cancellation, including a thrown network error, is only
            // logged, so one failed batch never stops the caller.
            Logger.log(throwable)
        }
    }
}
