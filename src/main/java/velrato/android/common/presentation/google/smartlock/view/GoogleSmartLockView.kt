package velrato.android.common.presentation.google.smartlock.view

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.credentials.Credential

/**
 * A screen that keeps the user's login in Google Smart Lock: it hands the presenter its activity
 * and hears of a stored credential, or that the login stays in the app only.
 */
interface GoogleSmartLockView {

    fun getFragmentActivity(): FragmentActivity

    fun onCredentialRetrieved(credential: Credential)

    fun onInAppOnly()
}
