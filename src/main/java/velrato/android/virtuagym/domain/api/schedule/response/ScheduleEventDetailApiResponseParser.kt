/*
 * Binds ApiResponseParser to the detail response class, so parsing yields ScheduleEventJsonModel
 * lists; it needs no dependencies.
 */
package velrato.android.virtuagym.domain.api.schedule.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventJsonModel
import javax.inject.Inject

class ScheduleEventDetailApiResponseParser @Inject constructor() : ApiResponseParser<ScheduleEventJsonModel>(ScheduleEventDetailApiResponse::class.java)
