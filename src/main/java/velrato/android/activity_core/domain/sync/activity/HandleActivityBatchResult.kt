/*
 * Matches one activity against a batch response by client id, passing the server's instance id to
 * the success callback and marking the activity dirty when the error list names it.
 */
package velrato.android.activity_core.domain.sync.activity

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityPutBatchJsonModel
import velrato.android.activity_core.domain.model.activity.Activity

/**
 * Handles the batch result for the given activity
 */
internal class HandleActivityBatchResult(
    private val model: ActivityPutBatchJsonModel,
    private val markDirty: suspend (activity: Activity) -> Unit,
    private val handleSuccessfullySyncedActivity: suspend (activity: Activity, activityInstanceId: Long) -> Unit
) {

    suspend operator fun invoke(activity: Activity) {
        // With duplicate client ids in the response, only the first match is used.
        val successActivity = model.activities.firstOrNull { it.client_id == activity.clientId }

        successActivity?.let {
            handleSuccessfullySyncedActivity(activity, it.act_inst_id)
        }

        // Independent of the success check, so an activity listed in both lists gets the success
        // callback and is then marked dirty.
        if (model.errors.any { it.client_id == activity.clientId }) {
            markDirty(activity)
        }
    }
}
