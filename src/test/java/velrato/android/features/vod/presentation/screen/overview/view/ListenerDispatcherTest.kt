/*
 * Builds an AppAuth token response by hand and passes it to ListenerDispatcher together with the
 * start form's presenter. It checks that the access token ends up in the stored auth state and
 * that the profile's auth type is set. The response is built directly instead of being obtained by
 * exchanging a code.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.vg_oauth.domain.prefs.VgOauthStatePrefsInteractor
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The start form's single sign-on ends in the dispatcher: the tokens are kept and the user counts as a VG OAuth login. */
@RunWith(RobolectricTestRunner::class)
class ListenerDispatcherTest {

    @Test
    fun theFormsTokenResponseIsStoredWithTheVgAuthType() {
        val app = AppStart.application()
        // The endpoints only fill the configuration that the request builder requires.
        val config = AuthorizationServiceConfiguration(Uri.parse("https://auth.example/authorize"), Uri.parse("https://auth.example/token"))
        val request = TokenRequest.Builder(config, "app")
            .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
            .setAuthorizationCode("code-1")
            .setRedirectUri(Uri.parse("app://callback"))
            .build()
        // TokenResponse.Builder needs the request, so the request is built first even though it is
        // never sent here.
        val response = TokenResponse.Builder(request).setAccessToken("access-1").setTokenType("Bearer").build()
        // Launching with no arguments opens the start screen, whose form sits in
        // access_fragment_holder.
        val activity = AppStart.launch() as FragmentActivity
        val form = activity.supportFragmentManager.findFragmentById(R.id.access_fragment_holder) as AccessFragment

        // A null exception argument means the token request is reported as successful.
        ListenerDispatcher(form.presenter, 18).onTokenRequestCompleted(response, null)

        // readAuthState reads back what the dispatcher stored, so the token must equal the one
        // built above.
        assertEquals("access-1", VgOauthStatePrefsInteractor.getInstance(app).readAuthState().accessToken)
        assertEquals(VelratoPrefs.AUTH_TYPE_VIRTUAGYM, VelratoAppBase.prefs.getNullableString("profile.authtype"))
    }
}
