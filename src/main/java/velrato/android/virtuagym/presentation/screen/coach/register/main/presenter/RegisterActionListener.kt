package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import rx.functions.Action1
import velrato.android.common.data.api.errorhandling.HttpError

/**
 * A failed step of the coach sign-up, picked by kind: 0 the profile update, 1 the account's
 * creation, 2 the login with an existing account, 4 the portal's creation, 6 the switch to the new
 * portal. After the account exists but before it has a portal (0, 4) the session is dropped.
 */
class RegisterActionListener(private val presenter: RegisterNewCoachPresenter, private val kind: Int) : Action1<Throwable> {

    override fun call(error: Throwable) {
        if (kind == 0 || kind == 4) {
            presenter.logout()
        }
        presenter.showErrorMessage((error as? HttpError)?.errorMessage)
    }
}
