package velrato.android.common.domain.api.club.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import javax.inject.Inject

/** Reads the one club that club/{id} returns under result. */
class ClubV0SingleApiResponseParser @Inject constructor() : ApiResponseParser<ClubV0JsonModel>(ClubSingleV0ApiResponse::class.java)
