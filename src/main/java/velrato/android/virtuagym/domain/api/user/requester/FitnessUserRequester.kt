/*
 * Fetches the current user, choosing the request from a boolean resource. When login is restricted
 * to a club, it sends the club-scoped current-user request with the build flavour's club id.
 * Otherwise it falls back to the inherited request.
 */
package velrato.android.virtuagym.domain.api.user.requester

import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.User
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.api.user.request.CMAUserCurrentApiRequestGet
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Single
import javax.inject.Inject

class FitnessUserRequester
@Inject constructor() : UserRequester() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    override fun getCurrent(): Single<User> {
        if (resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            // Passing null for the last argument means this request carries no
            // deactivate_install_guid parameter.
            return createGetRequestSingle(CMAUserCurrentApiRequestGet(
                appPackage,
                BuildFlavourConfig.clubId.toInt(),
                null
            ));
        } else {
            return super.getCurrent();
        }
    }
}
