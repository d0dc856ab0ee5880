package velrato.android.virtuagym.presentation.screen.coach.register.main.model

import rx.Single
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.virtuagym.domain.api.portal.requester.PortalRequester
import velrato.android.virtuagym.domain.preload.FitnessPreloader
import javax.inject.Inject

/** The new coach's account, profile and portal on the server. */
class RegisterNewCoachInteractor @Inject constructor() {

    @Inject lateinit var emailAccessRequester: IAccessRequester
    @Inject lateinit var userRequester: IUserRequester
    @Inject lateinit var portalRequester: PortalRequester
    @Inject lateinit var preloader: FitnessPreloader

    /** Creates the account and logs in with it; on success the app keeps the session. */
    fun registerNewUser(email: String, password: String): Single<AccessResponse> =
        emailAccessRequester.signUp(email, password, "").doOnSuccess { keepSession(it, email, password) }

    /** Logs in with an account that exists; on success the app keeps the session. */
    fun loginUser(email: String, password: String): Single<AccessResponse> =
        emailAccessRequester.getUserCurrentWithBasicAuth(email, password).doOnSuccess { keepSession(it, email, password) }

    /** Gives the logged-in user the names and gender of the sign-up. */
    fun updateUserOnServer(firstName: String, lastName: String, gender: Gender): Single<ApiResponse> =
        userRequester.getCurrent().flatMap { user ->
            user.firstname = firstName
            user.lastname = lastName
            user.gender = gender
            userRequester.putCurrent(user)
        }

    fun createCoachPortal(portalName: String, phone: String, expectedClientAmount: String, goals: List<String>, isFreemiumCoach: Boolean): Single<ApiResponse> =
        portalRequester.createCoachPortal(portalName, phone, expectedClientAmount, goals, isFreemiumCoach)

    private fun keepSession(response: AccessResponse?, email: String, password: String) {
        val user = response?.user ?: return
        if (!response.isSuccessful) return
        val prefs = VelratoAppBase.prefs
        prefs.setString("profile.authtype", VelratoPrefs.AUTH_TYPE_EMAIL)
        prefs.setString("profile.email", email)
        prefs.setString("profile.password", password)
        prefs.putInt(user.userId.toInt(), "profile.userid")
    }
}
