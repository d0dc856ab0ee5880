package velrato.android.common.domain.api.club.requester

import velrato.android.common.domain.model.club.Club
import rx.Single

/** Fetches the clubs of the logged-in user from the server. */
interface IClubRequester {
    val allForLoggedInUser: Single<List<Club>>
}
