package velrato.android.virtuagym.presentation.screen.coach.register.main.view

import android.view.View

/** The coach onboarding's buttons, picked by kind: 0 the welcome pages' next button, 1 the cancel/back button. */
class ConnectionButtonClickListener(private val activity: CoachOnboardingActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.presenter.onNextClicked()
            else -> activity.presenter.onBackPressed()
        }
    }
}
