/*
 * Shows a coach profile in two passes: first the copy passed in, then, when online, the server's
 * copy fetched in presenterScope. Each pass stores the profile, draws it in the view and publishes
 * it on CoachDetailsBus for the cards. view must be set before showCoach is called, since it is
 * drawn into at once.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter

import kotlinx.coroutines.launch
import velrato.android.coaching.domain.api.coachprofile.requester.CoachProfileRequester
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * A coach's profile: shown at once from what the overview knew, then again as the server has it.
 * The cards of the screen get the profile through [CoachDetailsBus].
 */
class CoachDetailPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var coachDetailsBus: CoachDetailsBus
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var coachProfileRequester: CoachProfileRequester

    lateinit var view: View

    /**
     * Unset until showCoach; isOwnProfile returns false until then.
     */
    lateinit var coach: CoachProfile

    fun showCoach(coach: CoachProfile) {
        // Stored first, so isOwnProfile can answer before the fetch finishes.
        this.coach = coach
        view.showCoach(coach)
        CoachDetailsBus.sCoachProfileLoaded.onNext(coach)
        // Offline, the passed-in profile stays. A failed fetch leaves it in place the same way,
        // since only success is handled.
        if (!networkDetector.isConnected()) return
        presenterScope.launch {
            runCatching { coachProfileRequester.getCoachProfile(coach.clubId, coach.id) }.onSuccess {
                this@CoachDetailPresenter.coach = it
                view.showCoach(it)
                CoachDetailsBus.sCoachProfileLoaded.onNext(it)
            }
        }
    }

    /** Whether the profile shown is the user's own. */
    fun isOwnProfile(): Boolean = ::coach.isInitialized && coach.userId == userDetails.getUserId().toLong()

    interface View {
        fun showCoach(coach: CoachProfile)
    }
}
