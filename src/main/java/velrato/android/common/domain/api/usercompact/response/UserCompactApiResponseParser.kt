/*
 * Hands UserCompactApiResponse as the response class to the shared ApiResponseParser, giving an
 * injectable parser for compact-user models.
 */
package velrato.android.common.domain.api.usercompact.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import javax.inject.Inject

class UserCompactApiResponseParser @Inject constructor() : ApiResponseParser<UserCompactJsonModel>(UserCompactApiResponse::class.java)
