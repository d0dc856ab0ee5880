/*
 * Turns Activity models into request bodies and calls the activity service for batch upload, for
 * changes since a time and for deletion. The injected fields are set after construction, so they
 * must be filled before any call. toJsonRequestBody maps each model field to its server key,
 * converting timestamps to seconds and splitting reps by set type. Each call returns the Retrofit
 * Response, and the caller checks success.
 */
package velrato.android.activity_core.domain.api.activity.requester

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonBatchRequestBody
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.activity_core.domain.api.activity.response.ActivityGetResponse
import velrato.android.activity_core.domain.api.activity.response.ActivityPutBatchResponse
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Sends the user's activity instances to the server and reads back those changed there.
 */
class ActivityRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var activityMapper: ActivityMapper

    /**
     * Supplies user_id for every body sent.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Its service makes the HTTP calls.
     */
    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /**
     * New activities (no remote id) are created, the others updated; the reply lists the stored ones
     * by client id with their instance id, and the refused ones with the reason.
     */
    suspend fun putActivitiesBatch(activities: List<Activity>): Response<ActivityPutBatchResponse> {
        // One body per activity, in list order.
        val body = ActivityJsonBatchRequestBody(activities.map { toJsonRequestBody(it) })
        // The Response is returned unchecked, so an HTTP error reaches the caller as a Response,
        // not as an exception.
        return activityCoreApiClient.service.putActivitiesBatch(body)
    }

    /** The user's activity instances the server changed since [since]. */
    suspend fun getActivities(since: Timestamp): Response<ActivityGetResponse> =
        activityCoreApiClient.service.getActivities(since.toSeconds())

    /**
     * remoteId!! throws NullPointerException for an activity the server never stored. Only synced
     * activities may be passed here.
     */
    suspend fun deleteActivity(activity: Activity): Response<ResponseBody> =
        activityCoreApiClient.service.deleteActivity(activity.remoteId!!)

    /**
     * Fields the app does not track are sent as null. Missing notes become empty strings and a
     * missing rpe becomes 0. An empty weights list goes out as null.
     */
    private fun toJsonRequestBody(activity: Activity): ActivityJsonRequestBody {
        // With seconds-based sets, the reps list holds durations. For example, [30, 45] goes out
        // as time_reps [30, 45] with reps null; otherwise reps carries it and time_reps is null.
        val timeBased = activity.setType == SetType.SECONDS
        return ActivityJsonRequestBody(
            act_id = activity.activityDefinitionId,
            activity_instance_id = activity.remoteId,
            user_id = userDetails.getUserId().toLong(),
            plan_id = activity.planDefinitionRemoteId,
            plan_inst_id = activity.planInstanceRemoteId,
            plan_day_index = activity.dayId,
            order = activity.order,
            done = activity.isDone,
            timestamp = activity.timestamp?.toSeconds(),
            timestamp_edit = null,
            kcal = activity.kcal,
            duration = activity.duration.toLong(),
            distance = activity.distance.value,
            speed = activity.speed.value,
            time_based = timeBased,
            time_reps = if (timeBased) activity.reps else null,
            reps = if (timeBased) null else activity.reps,
            weights = activity.weights.takeIf { it.isNotEmpty() },
            rest_sets = activity.restsAfterSets,
            steps = activity.steps,
            rest_after_exercise = null,
            external_activity_id = null,
            external_origin = null,
            client_id = activity.clientId,
            event_id = null,
            device_id = null,
            note = activity.secondaryNote.orEmpty(),
            personal_note = activity.note.orEmpty(),
            superset_with_next_act = activity.linkedToNext,
            original_activity_instance_id = null,
            rpe = activity.rpe?.id ?: 0
        )
    }
}
