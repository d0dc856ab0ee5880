/*
 * Lets injection supply an ApiResponseParser that reads the user/current reply as
 * UserCurrentApiResponse with UserJsonModel results.
 */
package velrato.android.common.domain.api.user.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.user.jsonmodel.UserJsonModel
import javax.inject.Inject

class UserCurrentApiResponseParser @Inject constructor() : ApiResponseParser<UserJsonModel>(UserCurrentApiResponse::class.java)
