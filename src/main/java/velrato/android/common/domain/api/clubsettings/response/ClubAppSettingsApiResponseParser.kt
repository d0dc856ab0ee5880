/*
 * Injectable parser that gives ApiResponseParser the ClubAppSettingsApiResponse class as the shape
 * of the club app settings answer.
 */
package velrato.android.common.domain.api.clubsettings.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel
import javax.inject.Inject

class ClubAppSettingsApiResponseParser @Inject constructor() : ApiResponseParser<ClubAppSettingsJsonModel>(ClubAppSettingsApiResponse::class.java)
