/*
 * Injectable parser that gives ApiResponseParser the ClubV1ApiResponse class as the shape for v1
 * club lists.
 */
package velrato.android.common.domain.api.club.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import javax.inject.Inject

class ClubV1ApiResponseParser @Inject constructor() : ApiResponseParser<ClubV1JsonModel>(ClubV1ApiResponse::class.java)
