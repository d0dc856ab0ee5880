package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import kotlinx.coroutines.launch
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import javax.inject.Inject

/**
 * The coach onboarding: first the registration card (basic info, then the survey), and once the
 * coach's portal is made, the welcome pages; the last one's button opens the coach home.
 */
class CoachOnboardingPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var registerNewCoachBus: RegisterNewCoachBus
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var sessionHandler: SessionHandler

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** The welcome page shown, or the one scrolled away from. */
    var currentPosition = 0
    var isRegistrationViewShown = false
    /** Set once the sign-up is finished: the account and its portal exist. */
    var isSyncFinished = false

    interface View {
        fun showPreviousStep()
        fun showLoading()
        fun hideLoading()
        fun showErrorMessage(message: String?)
        fun hidePhone(position: Int)
        fun setWelcomePage(position: Int)
        fun showNextButtonText()
        fun showGetStartedButtonText()
        fun setExplainerStep(position: Int)
        fun getLastPhoneIndex(): Int
        fun getPhoneCount(): Int
        fun getCurrentRegistrationPage(): Int
        fun getOnboardingStep(): CoachOnboardingActivity.OnboardingSteps
        fun closeRegistration()
        fun hideRegistrationCard()
        fun slidePhonesIn()
        fun slidePhonesOut()
        fun showCoachRegistrationView()
        fun animateInstructionsIn()

        /** The sign-up is done: the registration card goes and the welcome pages come in. */
        fun showSuccess() {
            hideRegistrationCard()
            slidePhonesIn()
            animateInstructionsIn()
        }

        fun showPage(position: Int) {
            setWelcomePage(position)
            setExplainerStep(position)
        }
    }

    fun onResume() {
        subscriptions.add(RegisterNewCoachBus.signUpFinished.observeOn(AndroidSchedulers.mainThread())
            .subscribe(CoachOnboardingActionHandler(this, 1), { CoachOnboardingActionHandler(this, 0).call(it) }))
        if (!isRegistrationViewShown && !isSyncFinished) {
            view.showCoachRegistrationView()
        }
    }

    fun onStepChanged() {
        analyticsInteractor.trackScreen("coach_onboarding_" + view.getOnboardingStep().name.lowercase())
    }

    fun onPageSelected(position: Int) {
        currentPosition = position
        if (position == view.getLastPhoneIndex()) view.showGetStartedButtonText() else view.showNextButtonText()
        view.setExplainerStep(position)
    }

    /** The welcome pages' button: the next page, or after the last one the coach home. */
    fun onNextClicked() {
        if (currentPosition < view.getLastPhoneIndex()) view.setWelcomePage(currentPosition + 1) else openCoachHome()
    }

    /**
     * Back goes to the registration's previous step, or closes it from the first; once the account
     * exists, it goes to the previous welcome page, or from the first to the coach home.
     */
    fun onBackPressed() {
        when {
            isSyncFinished -> if (currentPosition > 0) view.setWelcomePage(currentPosition - 1) else openCoachHome()
            view.getCurrentRegistrationPage() > 0 -> view.showPreviousStep()
            else -> view.closeRegistration()
        }
    }

    /** The sign-up could not be finished: the new session is dropped. */
    fun logout() {
        presenterScope.launch {
            sessionHandler.logout()
        }
        view.hideLoading()
        view.showErrorMessage(null)
    }

    private fun openCoachHome() {
        view.slidePhonesOut()
        navigator.navigateToCoach(true, true)
        navigator.finish()
    }
}
