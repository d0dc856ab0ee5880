package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.model.activity.Activity
import javax.inject.Inject

/**
 * Sends new and changed activities to the server in one batch call and hands each one's outcome
 * to the caller: stored ones with their instance id, refused ones to be marked dirty again.
 */
class ActivityBatchInteractor @Inject constructor() {

    @Inject
    lateinit var activityRequester: ActivityRequester

    suspend fun handleAsBatch(
        activities: List<Activity>,
        markDirty: suspend (activity: Activity) -> Unit = { NoOpMarkDirty()(it) },
        handleSuccessfullySyncedActivity: suspend (activity: Activity, activityInstanceId: Long) -> Unit
    ) {
        // An empty batch is not sent.
        if (activities.isEmpty()) return
        SendActivityBatch(this, markDirty, handleSuccessfullySyncedActivity)(activities)
    }
}
