package velrato.android.virtuagym.domain.api.access.requester

import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.api.access.AccessRequester
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.domain.api.user.request.CMAUserCurrentApiRequestGet
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The app's access requester. The club app's access and club-restricted builds log in with the
 * club-app request (the flavour's club, this install and the install to deactivate), so the
 * server counts the install and answers 428 past the club's device limit.
 */
class FitnessAccessRequester @Inject constructor() : AccessRequester() {

    @Inject lateinit var fitnessAppPackage: AppPackage

    override fun createUserCurrentRequest(loginEmail: String, loginPassword: String, deactivateInstallGuid: String?): ApiRequestGet {
        if (!AccessPresenter.Settings.cmaAccessEnabled && !resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            return super.createUserCurrentRequest(loginEmail, loginPassword, deactivateInstallGuid)
        }
        return object : CMAUserCurrentApiRequestGet(fitnessAppPackage, BuildFlavourConfig.clubId.toInt(), deactivateInstallGuid) {
            override val authType: AuthType get() = AuthType.AUTH_TYPE_EMAIL
            override val email: String? get() = loginEmail
            override val password: String? get() = loginPassword
        }
    }
}
