/*
 * Once login succeeds, finds the newest member in the chain, switches to that member's club, and
 * only after the switch emits runs the callback it was given. Its subscription goes into the
 * presenter's shared set.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter

internal class SwitchClubAfterSuccessfulLoginListener(private val presenter: CmaCustomAccessPresenter) : AccessPresenter.Listener {
    /**
     * The onSuccess callback is handed to OnLoginSuccessSubscriber, so it runs after the club
     * switch and not straight after login.
     */
    override fun onLoginSuccessful(onSuccess: () -> Unit) {
        presenter.subscriptions.add(
            presenter.clubMemberRepository.findNewestMemberInChain()
                .flatMap(
                    ResultFunc(
                        SwitchToJustConnectedClub(presenter)
                    )
                )
                .applySchedulers()
                .subscribeOnSuccess(
                    OnLoginSuccessSubscriber(onSuccess)
                )
        )
    }
}
