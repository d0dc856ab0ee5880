/*
 * Fetches banners as an Rx Single. It runs a banner GET request, turns the raw response into JSON
 * models with the injected parser, and then maps those models to Banner entities with the injected
 * mapper.
 */
package velrato.android.common.domain.api.banner.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.banner.request.BannerApiRequestGet
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.model.banner.BannerMapper
import javax.inject.Inject
import rx.Single

class BannerRequester @Inject
constructor() : ApiRequester() {

    // Both lateinit fields must be injected before banners is read, or the read throws.
    @Inject
    lateinit var apiResponseParser: BannerApiResponseParser
    @Inject
    lateinit var bannerMapper: BannerMapper

    // Each read builds a new request and a new Single, and nothing is cached.
    val banners: Single<List<Banner>>
        get() = executeApiRequest(BannerApiRequestGet())
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(bannerMapper))
}
