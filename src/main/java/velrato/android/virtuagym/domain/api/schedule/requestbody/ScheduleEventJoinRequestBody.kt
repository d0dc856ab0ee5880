package velrato.android.virtuagym.domain.api.schedule.requestbody

import org.json.JSONObject

/**
 * Body of a classic schedule event join; participant_id is only sent when one is given.
 */
class ScheduleEventJoinRequestBody(participantId: Int?) : JSONObject() {
    init {
        if (participantId != null) {
            put("participant_id", participantId)
        }
    }
}
