package velrato.android.virtuagym.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestGet

/**
 * One event of a club's classic (fixed) schedule, by its event id.
 */
class ScheduleDayEventRequestGet(private val clubId: Long, private val eventGuid: String) : ApiRequestGet() {
    override fun getPath(): String = "club/$clubId/events/$eventGuid"
}
