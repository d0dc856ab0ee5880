/*
 * Drives the coach sign-up. Bus events move it from the basic-info step to the survey step and
 * then into registerNewUser. That method builds freemiumCoach and creates the account. When the
 * response succeeds, updateUser sends the names, creates the coach portal and starts a login sync,
 * and RegisterNewCoachSyncFinishedAction finishes the flow. The view, freemiumCoach and
 * subscriptions are shared with the helper classes, which reach into this presenter directly.
 * attachAndPreload must run before any callback touches the lateinit view.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main.presenter

import android.text.TextUtils
import velrato.android.common.data.RxBus
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.domain.coach.SwitchClubCoach
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.FreemiumCoachSignUp
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachInteractor
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class RegisterNewCoachPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var sessionHandler: SessionHandler
    /**
     * Also receives the switch-portal subscription added by RegisterNewCoachSyncFinishedAction, so
     * every sign-up request is held in this one composite.
     */
    val subscriptions = CompositeSubscription()
    @Inject lateinit var registerNewCoachInteractor: RegisterNewCoachInteractor
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var registerNewCoachBus: RegisterNewCoachBus
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var switchClubCoach: SwitchClubCoach

    lateinit var view: View
    /**
     * Assigned only in registerNewUser. updateUser reads it, so reaching updateUser through
     * loginUser without an earlier registerNewUser throws UninitializedPropertyAccessException.
     */
    lateinit var freemiumCoach: FreemiumCoachSignUp

    interface View {
        fun getBasicInfoFragment(): RegisterCoachBasicInfoFragment
        fun getSurveyFragment(): RegisterCoachSurveyFragment
        fun getEmailAddress(): String
        fun getPassword(): String
        fun showSurveyScreen()
        fun showLoading()
        fun hideLoading()
        fun showEmailInUseError()
        fun showErrorMessage(message: String?)
    }

    fun attachAndPreload(newView: View) {
        view = newView
        // Preloading runs in presenterScope without blocking the attach, and only when the
        // preloader reports it is required.
        presenterScope.launch {
            if (registerNewCoachInteractor.preloader.isPreloadRequired()) {
                registerNewCoachInteractor.preloader.preload()
            }
        }
    }

    /**
     * After creating a new user, we need to
     * 1. Update the name and gender of the user.
     * 2. Create a new coach portal from the survey data.
     * 3. Sync.
     */
    fun updateUser() {

        // The two requests are nested, so the portal is only created after the user update
        // succeeds. A failure in the outer request reaches RegisterActionListener with kind 0, and
        // one in the inner request with kind 4.
        val updateUserOnServerSubscription = registerNewCoachInteractor
            .updateUserOnServer(freemiumCoach.firstName, freemiumCoach.lastName, freemiumCoach.gender)
            .applySchedulers()
            .subscribe({
                // A null or unsuccessful update ends the session and shows the generic error,
                // because a null message makes the view fall back to null.
                if (it != null) {
                    if (it.isSuccessful()) {
                        val isFreemiumCoach = freemiumCoach.isPro
                        val portalName: String = freemiumCoach.clubName
                        val clubPhone: String = freemiumCoach.phoneNumber
                        val expectedClientAmount: String = freemiumCoach.surveyClientAmount
                        val trainerAmount: List<String> = freemiumCoach.surveyGoals

                        // Create a coach portal (club)
                        val portalSub = registerNewCoachInteractor.createCoachPortal(portalName, clubPhone, expectedClientAmount, trainerAmount, isFreemiumCoach)
                            .applySchedulers()
                            .subscribe({
                                // A null portal response is treated like a failed update: generic
                                // error, then logout.
                                if (it == null) {
                                    showErrorMessage(null)
                                    logout()
                                    return@subscribe
                                }
                                if (it.isSuccessful()) {
                                    // The loading indicator stays up on success;
                                    // RegisterNewCoachSyncFinishedAction hides it once the sync
                                    // ends.
                                    syncWorkerManager.startSync(FitnessSyncWorkerType.LOGIN_SYNC.type)
                                } else {
                                    // A server-side portal failure keeps the session and passes
                                    // the server's message to the view unchanged, without the
                                    // empty-to-null mapping of showErrorMessage.
                                    view.hideLoading()
                                    view.showErrorMessage(it.getErrorMessage())
                                }
                            }, RegisterActionListener(this, 4))
                        subscriptions.add(portalSub)
                    } else {
                        logout()
                        showErrorMessage(null)
                    }
                } else {
                    logout()
                    showErrorMessage(null)
                }
            }, RegisterActionListener(this, 0))
        subscriptions.add(updateUserOnServerSubscription)
    }

    /**
     * The steps of the sign-up: the basic info done opens the survey, the survey done registers
     * the coach, and the end of the login sync that follows the portal's creation finishes it.
     */
    fun subscribeActionBus() {
        subscriptions.add(RxBus.subscribe(RegisterNewCoachBus.basicInfoCompletedSubject, Action1 { view.showSurveyScreen() }))
        subscriptions.add(RxBus.subscribe(RegisterNewCoachBus.surveyCompletedSubject, Action1 { registerNewUser() }))
        // Sync-finished events go to RegisterNewCoachSyncFinishedAction, which uses this
        // presenter's userDetails, switchClubCoach, view and subscriptions.
        subscriptions.add(SyncBus.subscribeSyncFinished(RegisterNewCoachSyncFinishedAction(this)))
    }

    /** Takes the coach's answers from both steps and creates the account with the given e-mail and password. */
    fun registerNewUser() {
        val basicInfo = view.getBasicInfoFragment()
        val survey = view.getSurveyFragment()
        // The survey answers are stored as technical values. With no client amount selected,
        // surveyClientAmount becomes "", and each selected goal is mapped through
        // CoachSurveyGoalTechnicalValue.
        freemiumCoach = FreemiumCoachSignUp(basicInfo.getFirstName(), basicInfo.getLastName(), basicInfo.selectedGender,
            basicInfo.getBusinessName(), basicInfo.getPhone(), survey.selectedClientAmount?.getTechnicalValue() ?: "",
            survey.selectedGoals.map(CoachSurveyGoalTechnicalValue))
        view.showLoading()
        // On success, the handler calls updateUser, which depends on freemiumCoach having just
        // been set above.
        val responseHandler = RegisterNewUserResponseHandler(this)
        subscriptions.add(registerNewCoachInteractor.registerNewUser(view.getEmailAddress(), view.getPassword())
            .applySchedulers()
            .subscribe({ responseHandler(it) }, RegisterActionListener(this, 1)))
    }

    /** The e-mail has an account already: the coach logs in with it, then it gets the sign-up's names and portal. */
    fun loginUser() {
        view.showLoading()
        subscriptions.add(registerNewCoachInteractor.loginUser(view.getEmailAddress(), view.getPassword())
            .applySchedulers()
            .subscribe({
                // A null response passes a null message, and a failed one passes its
                // statusMessage; both hide the loading indicator through showErrorMessage.
                if (it != null && it.isSuccessful) updateUser() else showErrorMessage(it?.statusMessage)
            }, RegisterActionListener(this, 2)))
    }

    fun logout() {
        // The session logout runs asynchronously in presenterScope, so callers such as updateUser
        // go on to showErrorMessage before the logout completes.
        presenterScope.launch {
            sessionHandler.logout()
        }
    }

    fun showErrorMessage(message: String?) {
        view.hideLoading()
        // Both null and "" reach the view as null, so it gets one value for "no message".
        val editedMessage = if (TextUtils.isEmpty(message)) null else message
        view.showErrorMessage(editedMessage)
    }

}
