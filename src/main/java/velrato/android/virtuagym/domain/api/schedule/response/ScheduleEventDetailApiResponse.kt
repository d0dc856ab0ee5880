/*
 * The LoganSquare model of an event detail response, read by the generated mapper beside it.
 */
package velrato.android.virtuagym.domain.api.schedule.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel

@JsonObject
class ScheduleEventDetailApiResponse : BaseApiResponse<ScheduleEventJsonModel>() {
    /**
     * Starts empty, so a response without a result field still yields an empty list.
     */
    @JsonField
    var result: List<ScheduleEventJsonModel> = ArrayList()

    /**
     * Exposes the parsed result list to the shared response handling.
     */
    override fun getResults(): List<ScheduleEventJsonModel> = result
}
