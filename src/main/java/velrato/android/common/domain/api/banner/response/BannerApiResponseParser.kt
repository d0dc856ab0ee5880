/*
 * Injectable parser for banner replies; it only gives the shared ApiResponseParser the
 * BannerApiResponse class to decode.
 */
package velrato.android.common.domain.api.banner.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel
import javax.inject.Inject

class BannerApiResponseParser @Inject constructor() : ApiResponseParser<BannerJsonModel>(BannerApiResponse::class.java)
