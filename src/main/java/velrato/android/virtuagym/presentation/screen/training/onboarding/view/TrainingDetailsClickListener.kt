/*
 * Handles clicks on the training details onboarding screen, with mode choosing the action. Mode 0
 * skips onboarding through the presenter's view. Any other mode reads the display density the user
 * selected, stores its id in app preferences under the activity-list display density key, and then
 * finishes onboarding.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding.view

import android.view.View

import velrato.android.common.VelratoAppBase
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.training.onboarding.presenter.TrainingDetailsOnboardingPresenter

class TrainingDetailsClickListener(private val activity: TrainingDetailsOnboardingActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val presenter: TrainingDetailsOnboardingPresenter = activity.presenter
                presenter.view.skipOnboarding()
            }
            else -> {
                val presenter: TrainingDetailsOnboardingPresenter = activity.presenter
                // Fails early when the interactor has not been injected
                presenter.displayDensityInteractor
                val displayDensity: DisplayDensity = presenter.view.getSelectedDisplayDensity()
                // The id is written before finishOnboarding is called, so the setting is already
                // stored when onboarding closes.
                VelratoAppBase.prefs.put(displayDensity.id, "usersettings.activity_list_item_display_density_option")
                presenter.view.finishOnboarding()
            }
        }
    }
}
