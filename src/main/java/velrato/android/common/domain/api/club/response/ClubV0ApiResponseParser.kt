/*
 * Injectable parser that gives ApiResponseParser the ClubV0ApiResponse class as the shape for v0
 * club lists.
 */
package velrato.android.common.domain.api.club.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import javax.inject.Inject

class ClubV0ApiResponseParser @Inject constructor() : ApiResponseParser<ClubV0JsonModel>(ClubV0ApiResponse::class.java)
