package velrato.android.virtuagym.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.virtuagym.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody
import org.json.JSONObject

/**
 * Puts the user on the waiting list of one event of a club's classic schedule.
 */
class ScheduleEventJoinWaitinglistApiRequestPut(
    private val eventGuid: String,
    private val clubId: Long,
    private val requestBody: ScheduleEventJoinRequestBody
) : ApiRequestPut() {
    override fun getJsonRequestBody(): JSONObject = requestBody

    override fun getPath(): String = "club/$clubId/events/$eventGuid/waitinglist"
}
