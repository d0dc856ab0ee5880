/*
 * Checks how AutologinUrlGenerator builds its URL from the prefs. With a basic-auth club domain
 * and a stored username and secret, the URL must point at that domain. It must also carry a Base64
 * key of username and secret joined by a colon, and a redirect to the path with in_app=1 added.
 * With no stored domain, the URL uses fitnessapp.example, sends no key and keeps the full URL as
 * the redirect.
 */
package velrato.android.common.domain.url

import android.net.Uri
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class AutologinUrlGeneratorTest {

    /**
     * Builds a generator with its context and UserDetails set by hand. Each test calls it for its
     * own instance.
     */
    private fun generator(): AutologinUrlGenerator {
        val app = AppStart.application()
        return AutologinUrlGenerator().apply {
            context = app
            userDetails = UserDetails()
        }
    }

    @Test
    fun aBasicAuthClubGetsAnAutologinUrlOnItsDomainWithTheUsersKey() {
        val prefs = VelratoAppBase.prefs
        prefs.setString("primary_club.domain_type", VelratoPrefs.DOMAIN_TYPE_BASIC_AUTH)
        prefs.setString("primary_club.domain", "club.fitnessapp.example")
        prefs.setString("profile.username", "anna")
        prefs.setString("profile.secret", "s3cret")

        val url = Uri.parse(generator().buildAutologinUrl("https://club.fitnessapp.example/schedule"))

        assertEquals("club.fitnessapp.example", url.host)
        // The key is Base64 with NO_WRAP; decoded, it must be the username and the secret joined
        // by a colon.
        val key = String(Base64.decode(url.getQueryParameter("key"), Base64.NO_WRAP))
        assertEquals("anna:s3cret", key)
        // a page on the platform is opened in app mode
        assertEquals("/schedule?in_app=1", url.getQueryParameter("redirect"))
    }

    @Test
    fun withoutAStoredClubDomainTheDefaultDomainIsUsedAndNoKeyIsSent() {
        // Nothing is written to the prefs in this test, so the generator has no club domain or
        // credentials to use.
        val url = Uri.parse(generator().buildAutologinUrl("https://example.org/page#top"))

        assertEquals("fitnessapp.example", url.host)
        assertEquals(null, url.getQueryParameter("key"))
        // the "#" is encoded before the whole redirect is encoded again
        assertEquals("https://example.org/page%23top", url.getQueryParameter("redirect"))
    }
}
