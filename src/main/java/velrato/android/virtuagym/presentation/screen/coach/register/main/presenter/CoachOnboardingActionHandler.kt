/*
 * An RxJava Action1 that ignores its argument and picks its behaviour by kind: 0 logs the
 * presenter out, while any other kind marks sync as finished and shows success on page 0.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import rx.functions.Action1

class CoachOnboardingActionHandler constructor(

    private val presenter: CoachOnboardingPresenter,

    private val kind: Int
) : Action1<Any?> {

    override fun call(any: Any?) {
        when (kind) {
            0 -> {
                presenter.logout()
            }
            else -> {
                presenter.isSyncFinished = true
                presenter.view.hideLoading()
                presenter.view.showSuccess()
                presenter.view.showPage(0)
            }
        }
    }
}
