/*
 * Fetches the goals of the current user's club as ClubGoal entities, chaining the request, the
 * injected response parser and the injected mapper on one Single. The lateinit fields are filled
 * by field injection after construction, so get must not run before injection completes.
 */
package velrato.android.common.domain.api.clubgoal.requester

import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubgoal.request.ClubGoalApiRequestGet
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import rx.Single
import javax.inject.Inject

class ClubGoalRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var apiResponseParser: ClubGoalApiResponseParser
    @Inject
    lateinit var mapper: ClubGoalMapper
    @Inject
    lateinit var userDetails: UserDetails

    fun get(): Single<List<ClubGoal>> {
        // The club id is read on each call, so a change of club is picked up by the next request.
        val clubId = userDetails.getClubId()
        return executeApiRequest(ClubGoalApiRequestGet(clubId))
            .map { response -> response }
            .map(ParseApiResponseToJsonModels(apiResponseParser))
            .map(MapJsonModelsToEntities(mapper))
    }
}
