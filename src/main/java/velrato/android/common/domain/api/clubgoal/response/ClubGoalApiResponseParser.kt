/*
 * Injectable parser that gives ApiResponseParser the ClubGoalApiResponse class as the shape for
 * club goal answers.
 */
package velrato.android.common.domain.api.clubgoal.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel
import javax.inject.Inject

class ClubGoalApiResponseParser @Inject constructor() : ApiResponseParser<ClubGoalJsonModel>(ClubGoalApiResponse::class.java)
