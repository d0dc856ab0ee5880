package velrato.android.virtuagym.presentation.screen.schedule.detail.model

import org.json.JSONObject
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleEventCancelDeleteResponse
import velrato.android.common.domain.api.scheduleflexible.response.FlexibleScheduleJoinWaitingListResponse

/**
 * Reads the classic schedule's reply to a waiting list join as the flexible schedule's reply, so
 * callers handle both schedules alike. A reply without status counts as a success.
 */
fun JsonScheduleEventJoinWaitinglistResponse(json: JSONObject): FlexibleScheduleJoinWaitingListResponse =
    FlexibleScheduleJoinWaitingListResponse(json.optString("status", "success"), json.optInt("status_code", 200))

/**
 * Reads the classic schedule's reply to leaving a waiting list as the flexible schedule's reply.
 */
fun JsonScheduleEventLeaveWaitinglistResponse(json: JSONObject): FlexibleScheduleEventCancelDeleteResponse =
    FlexibleScheduleEventCancelDeleteResponse(json.optString("status", "success"), json.optInt("status_code", 200))
