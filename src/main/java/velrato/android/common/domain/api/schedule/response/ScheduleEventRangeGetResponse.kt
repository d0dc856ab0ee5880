/*
 * Holds one parsed API reply under the BaseApiGetResponseV0 contract: a status code and message, a
 * result count, a timestamp and an optional list of event models.
 */
package velrato.android.common.domain.api.schedule.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleEventJsonModelRetroFit
import velrato.android.networking.api.response.BaseApiGetResponseV0

/**
 * With generateAdapter set, Moshi reads and writes this type through
 * ScheduleEventRangeGetResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ScheduleEventRangeGetResponse(

    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<ScheduleEventJsonModelRetroFit>?

) : BaseApiGetResponseV0<ScheduleEventJsonModelRetroFit>
