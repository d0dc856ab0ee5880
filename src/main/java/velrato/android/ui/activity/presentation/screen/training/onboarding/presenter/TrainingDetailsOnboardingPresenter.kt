package velrato.android.ui.activity.presentation.screen.training.onboarding.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

/**
 * The training details onboarding: the user first picks the list display density on a sample
 * activity, then is shown the swipe and hold gestures, and is forwarded on once done.
 */
class TrainingDetailsOnboardingPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    fun attachView(view: View) {
        this.view = view
        scope.launch { view.showActivityItem(displayDensityInteractor.getActivity()) }
    }

    /** The density is chosen; the gestures are shown next. */
    fun onNextClicked() {
        displayDensityInteractor.setDensity(view.displayDensity)
        view.showIntroState()
    }

    fun onGetStartedClicked() = view.finishOnboarding()

    interface View {
        val displayDensity: DisplayDensity
        fun showIntroState()
        fun showActivityItem(item: ActivityDiaryDayItem)
        fun forwardToNextScreen()
        fun finish()

        fun getSelectedDisplayDensity(): DisplayDensity = displayDensity

        fun finishOnboarding() {
            forwardToNextScreen()
            finish()
        }

        /** Leaves the onboarding without storing a density. */
        fun skipOnboarding() = finishOnboarding()
    }
}
