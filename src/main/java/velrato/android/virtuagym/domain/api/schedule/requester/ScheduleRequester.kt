/*
 * Fetches the details of one scheduled event of a club. A GET request built from the club id and
 * event guid is executed, the response is parsed into event models by the injected parser, and
 * only the first model is emitted through the returned Single.
 */
package velrato.android.virtuagym.domain.api.schedule.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.applySchedulers
import velrato.android.virtuagym.domain.api.schedule.request.ScheduleDayEventRequestGet
import velrato.android.virtuagym.domain.api.schedule.response.ScheduleEventDetailApiResponseParser
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel
import rx.Single
import javax.inject.Inject

class ScheduleRequester
@Inject constructor() : ApiRequester() {
    @Inject
    lateinit var eventDetailApiResponseParser: ScheduleEventDetailApiResponseParser
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    public fun getEventDetails(clubId: Long, eventGuid: String): Single<ScheduleEventJsonModel> {
        // The parsed response is a collection. If it is empty, first() throws inside map, so the
        // returned Single fails with an error instead of emitting a value.
        return executeApiRequest(ScheduleDayEventRequestGet(clubId, eventGuid))
                .map(ParseApiResponseToJsonModels(eventDetailApiResponseParser))
                .map { it.first() }
                .applySchedulers()
    }
}
