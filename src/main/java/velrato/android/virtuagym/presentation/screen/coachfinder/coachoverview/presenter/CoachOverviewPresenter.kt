/*
 * Loads the club's coaches for the coach overview and drives the view through its states: no
 * network, loading, no coaches or the list. Each result becomes a CoachOverviewItem. The ids of
 * the connected coaches are kept apart, so the view can hand them on when it opens a profile.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter

import android.widget.RelativeLayout
import kotlinx.coroutines.launch
import velrato.android.coaching.domain.api.clubmember.coaches.requester.ClubMemberCoachesRequester
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import javax.inject.Inject

/** Loads the coaches of the user's club and which of them the user is connected with. */
class CoachOverviewPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var requester: ClubMemberCoachesRequester
    @Inject lateinit var coachProfileRequester: CoachProfileRequester

    lateinit var view: View

    var coaches: List<CoachOverviewItem> = ArrayList()

    /** The member ids of the coaches the user is connected with. */
    var connectedCoachIds: ArrayList<Long> = ArrayList()

    fun getData() {
        // Offline, nothing is requested and the last loaded coaches stay in the fields.
        if (!networkDetector.isConnected()) {
            view.showNoNetwork()
            return
        }
        view.hideNoContent()
        view.showLoader()
        presenterScope.launch {
            val result = runCatching { coachProfileRequester.getCoaches(userDetails.getClubId()) }
            // Hidden before the result is looked at, so the loader goes away on success and on
            // failure alike.
            view.hideLoader()
            // Any failure is shown as no network, and the earlier coaches stay in place.
            result.onSuccess { profiles ->
                coaches = profiles.map { (coach, connected) -> CoachOverviewItem(coach, connected) }
                // Example: coaches with ids 5, 7 and 9, where only 7 is connected, give [7].
                connectedCoachIds = ArrayList(coaches.filter { it.isConnected }.map { it.coach.id })
                // An empty club shows the no-coaches state without calling setCoaches.
                if (coaches.isEmpty()) {
                    view.showNoCoaches()
                } else {
                    view.setCoaches(coaches)
                    view.showCoachList()
                }
            }.onFailure { view.showNoNetwork() }
        }
    }

    interface View {
        fun showCoachList()
        fun showNoCoaches()
        fun showNoNetwork()
        fun showLoader()
        fun hideLoader()
        fun hideNoContent()
        fun setCoaches(coaches: List<CoachOverviewItem>)
        fun openCoachProfile(item: CoachProfile, layout: RelativeLayout, myConnectedCoachIds: ArrayList<Long>)
    }
}
