package velrato.android.vg_oauth.domain.prefs

import android.content.Context
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/** Keeps the OAuth authorization state (tokens and their expiry) as json in its own prefs file. */
class VgOauthStatePrefsInteractor(context: Context) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored state, or a fresh unauthorized one when none is stored or it can't be read. */
    fun readAuthState(): AuthState {
        val json = preferences.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (e: JSONException) {
            AuthState()
        }
    }

    fun writeAuthState(authState: AuthState) {
        preferences.edit().putString(KEY_STATE, authState.jsonSerializeString()).apply()
    }

    /** Records the outcome of an authorization redirect, a response or an error. */
    fun updateAfterAuthorization(response: AuthorizationResponse?, exception: AuthorizationException?) {
        val authState = readAuthState()
        authState.update(response, exception)
        writeAuthState(authState)
    }

    companion object {
        private const val PREFS_NAME = "vg_oauth_state"
        private const val KEY_STATE = "auth_state"

        @JvmField
        val instanceRef = AtomicReference<WeakReference<VgOauthStatePrefsInteractor>>(WeakReference(null))

        @JvmStatic
        fun create(context: Context): VgOauthStatePrefsInteractor = VgOauthStatePrefsInteractor(context.applicationContext)

        /** The shared interactor while one is alive, else a new one. */
        @JvmStatic
        fun getInstance(context: Context): VgOauthStatePrefsInteractor =
                instanceRef.get().get() ?: create(context).also { instanceRef.set(WeakReference(it)) }
    }
}
