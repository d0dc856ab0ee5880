/*
 * Lets injection supply an ApiResponseParser that reads the social update detail reply as
 * SocialUpdateDetailApiResponse with SocialUpdateJsonModel results.
 */
package velrato.android.common.domain.api.socialupdate.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import javax.inject.Inject

class SocialUpdateDetailApiResponseParser @Inject constructor() : ApiResponseParser<SocialUpdateJsonModel>(SocialUpdateDetailApiResponse::class.java)
