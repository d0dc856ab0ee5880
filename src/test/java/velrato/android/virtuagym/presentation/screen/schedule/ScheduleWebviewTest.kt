/*
 * Checks that the staff schedule web view opens signed in. Before each test the club's domain, id
 * and auth type, plus the user's name and secret, are put in prefs. The activity is launched with
 * a schedule id and a day. The test then reads the URL the web view last loaded: its host, a key
 * built from the credentials, and a redirect path holding the week, the club and the event type.
 */
package velrato.android.virtuagym.presentation.screen.schedule

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScheduleWebviewTest {

    private val app = AppStart.application()

    private fun userDetails() = UserDetails().apply {
        context = app
        resourceRetriever = ResourceRetriever(app)
    }

    @Before
    fun signIn() {
        // These prefs are what the assertions read back: the domain as host, the id as pref_club,
        // and the name and secret as key.
        VelratoAppBase.prefs.setString("primary_club.domain_type", "basic_auth")
        VelratoAppBase.prefs.setString("primary_club.domain", "club.example")
        VelratoAppBase.prefs.setLong(42L, "primary_club.id")
        VelratoAppBase.prefs.setString("profile.username", "anna")
        VelratoAppBase.prefs.setString("profile.secret", "s3cret")
    }

    @Test
    fun staffScheduleOpensSignedInOnTheWeekOfTheGivenDay() {
        // clear() zeroes every field before set, so seconds and milliseconds are 0; the evening
        // time still lands on the same day in the redirect path.
        val day = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5, 18, 30) }
        val intent = Intent()
            .putExtra("extra_schedule_id", "yoga")
            .putExtra("extra_schedule_open_on_date", Timestamp.fromCalendar(day))
        val screen = AppStart.launch(ScheduleWebviewActivity::class.java.name, intent)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppStart.screenText(screen).contains(app.getString(R.string.staff_schedule)))
        val webView = screen.findViewById<WebView>(R.id.web_view)!!
        val opened = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("club.example", opened.host)
        // The key is the Base64 form of name:secret, with NO_WRAP so no trailing newline is added.
        val key = Base64.encodeToString("anna:s3cret".toByteArray(), Base64.NO_WRAP)
        assertEquals(key, opened.getQueryParameter("key"))
        // The redirect holds the week of the given day, the club id 42 as pref_club, and the
        // schedule id as event_type.
        assertEquals(
            "/classes/week/2024-03-05?in_app=1&pref_club=42&single_club=1&event_type=yoga",
            opened.getQueryParameter("redirect"),
        )
    }
}
