package velrato.android.common.presentation.google.smartlock.presenter

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import javax.inject.Inject

/**
 * Keeps the user's e-mail and password in Google Smart Lock (the Play services credentials API)
 * while a view is attached. A save that Play services refuses leaves the login in the app only.
 */
class GoogleSmartLockPresenter @Inject constructor() : ScreenPresenter() {

    var view: GoogleSmartLockView? = null

    fun attachView(view: GoogleSmartLockView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun saveCredential(email: String, password: String) {
        val view = view ?: return
        val credential = Credential.Builder(email).setPassword(password).build()
        Credentials.getClient(view.getFragmentActivity()).save(credential)
            .addOnFailureListener { this.view?.onInAppOnly() }
    }
}
