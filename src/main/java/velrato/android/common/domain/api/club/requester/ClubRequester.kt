/*
 * Sends club API requests and turns their responses into Club entities. Each read runs one
 * pipeline: execute the request, parse the response into JSON models with an injected parser, then
 * map those models to Club with the injected mapper. Adding a club returns only the raw response.
 * All four dependencies are lateinit field injections and must be set before any call.
 */
package velrato.android.common.domain.api.club.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.club.request.ClubApiRequestGet
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubMapper
import rx.Single
import javax.inject.Inject

open class ClubRequester @Inject
constructor() : ApiRequester(), IClubRequester {

    @Inject
    lateinit var apiResponseParser: ClubV0ApiResponseParser

    @Inject
    lateinit var apiResponseParserSingle: ClubV0SingleApiResponseParser

    @Inject
    lateinit var clubMapper: ClubMapper

    @Inject
    lateinit var userDetails: UserDetails

    fun addClub(clubId: Long): Single<ApiResponse> {
        // The user's primary club goes out as the club the new one is added from.
        val primaryClubId = userDetails.clubId
        return executeApiRequest(ClubAddApiRequestPut(primaryClubId, clubId))
    }

    // Accepts any ClubApiRequestGet, so the caller picks the all-clubs or single-club path; it
    // always uses the list parser.
    fun executeGet(request: ClubApiRequestGet): Single<List<Club>> {
        return executeApiRequest(request)
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(clubMapper))
    }

    override val allForLoggedInUser: Single<List<Club>>
        get() {
            return executeGet(ClubApiRequestGet())
        }

    // Uses the single-result parser, whose response wraps the one club in a list, and GetOne then
    // reduces that list to one Club.
    fun getClub(clubId: Long): Single<Club> {
        return executeApiRequest(ClubApiRequestGet(clubId))
                .map(ParseApiResponseToJsonModels(apiResponseParserSingle))
                .map(MapJsonModelsToEntities(clubMapper))
                .map(GetOne())
    }
}
