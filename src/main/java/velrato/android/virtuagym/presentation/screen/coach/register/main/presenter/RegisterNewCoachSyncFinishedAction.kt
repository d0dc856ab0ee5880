/*
 * Finishes the sign-up after a sync. It takes the largest club id the user has and switches the
 * active club to it if needed, or continues at once with Single.just. It then hides loading and
 * emits on signUpFinished. Errors go to RegisterActionListener with kind 6, and the subscription
 * joins the presenter's composite.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.extensions.applySchedulers
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import rx.Single

class RegisterNewCoachSyncFinishedAction(
    private val presenter: RegisterNewCoachPresenter
) : OnSyncFinishedAction() {

    override fun onSyncFinished() {
        // maxOrNull returns null when the user has no club ids, so the !! throws
        // NullPointerException in that case.
        val clubId = presenter.userDetails.getClubIds().maxOrNull()!!
        val switchCoachPortal = when {
            presenter.userDetails.getActiveClubId() != clubId -> presenter.switchClubCoach.switchClub(clubId)
            else -> Single.just(clubId) // we're already switched, so just continue the chain
        }
        val switchCoachPortalSubscription = switchCoachPortal.applySchedulers().subscribe({
            presenter.view.hideLoading()
            // Finally, notify the bus that the coach sign up is complete.
            RegisterNewCoachBus.signUpFinished.onNext(null)
        }, RegisterActionListener(presenter, 6))
        presenter.subscriptions.add(switchCoachPortalSubscription)
    }
}
