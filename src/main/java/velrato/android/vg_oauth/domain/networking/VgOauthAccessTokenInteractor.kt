package velrato.android.vg_oauth.domain.networking

import android.content.Context
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor

/**
 * Gives the current OAuth access token of the live or the test platform (isTest), as stored by
 * the authorization flow.
 */
class VgOauthAccessTokenInteractor private constructor(context: Context, val isTest: Boolean) {

    private val statePrefsInteractor = VgOauthStatePrefsInteractor.getInstance(context)

    /** The access token, or "" when the user has not authorized. */
    val accessToken: String
        get() = statePrefsInteractor.readAuthState().accessToken ?: ""

    companion object {
        @JvmStatic
        fun getInstance(context: Context, isTest: Boolean): VgOauthAccessTokenInteractor =
                VgOauthAccessTokenInteractor(context.applicationContext, isTest)
    }
}
