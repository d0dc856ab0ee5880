/*
 * Fetches club app settings. The raw response from executeApiRequest is parsed into JSON models by
 * ClubAppSettingsApiResponseParser, and ClubAppSettingsMapper then turns those models into
 * ClubAppSettings entities. Both lateinit fields must be injected before get() is called, because
 * get() reads them while it builds the chain.
 */
package velrato.android.common.domain.api.clubsettings.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.clubsettings.request.ClubAppSettingsApiRequestGet
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser
import velrato.android.common.domain.model.club.appsettings.ClubAppSettings
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper
import rx.Single
import javax.inject.Inject

class ClubAppSettingsRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var apiResponseParser: ClubAppSettingsApiResponseParser

    @Inject
    lateinit var mapper: ClubAppSettingsMapper

    fun get(): Single<List<ClubAppSettings>> {
        return executeApiRequest(ClubAppSettingsApiRequestGet())
            .map(ParseApiResponseToJsonModels(apiResponseParser))
            .map(MapJsonModelsToEntities(mapper))
    }
}
