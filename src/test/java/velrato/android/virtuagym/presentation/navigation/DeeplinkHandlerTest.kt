/*
 * Checks how DeeplinkHandler turns links into navigation. An app-scheme group link and an https
 * link each start one activity carrying their extras, while a link to a part of home is posted on
 * the DeeplinkBus and opens no screen of its own. The handler is wired by hand with a Navigator
 * bound to a Robolectric activity, the application context and a new bus. Started intents are read
 * back from that activity's shadow.
 */
package velrato.android.virtuagym.presentation.navigation

import android.app.Activity
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rx.functions.Action1
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlerTest {

    private val screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Fields are built per test instance, so each test has its own activity and bus.
     */
    private val handler = DeeplinkHandler().apply {
        navigator = Navigator().apply { activity = screen }
        context = AppStart.application()
        deeplinkBus = DeeplinkBus()
    }

    @Test
    fun aGroupLinkOpensThatGroup() {
        handler.handleDeeplink("app://app.fitnessapp.example/fitness/group/12", null)

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Navigator.GROUP_DETAIL, intent.component?.className)
        // The last path segment 12 becomes the int extra; the default 0 would show it missing.
        assertEquals(12, intent.getIntExtra("extra_group_id", 0))
    }

    @Test
    fun aWebLinkOpensInTheAppsWebPageWithItsTitle() {
        handler.handleDeeplink(Uri.parse("https://fitnessapp.example/news"), "News")

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Navigator.WEB_PAGE, intent.component?.className)
        assertEquals("https://fitnessapp.example/news", intent.getStringExtra("extra_url"))
        assertEquals("News", intent.getStringExtra("extra_title"))
    }

    @Test
    fun aLinkToAPartOfHomeGoesToTheHomeScreenInsteadOfAScreenOfItsOwn() {
        val asked = mutableListOf<String>()
        // The subscription is made before the link is handled, so the posted destination is not
        // missed.
        val subscription = handler.deeplinkBus.subscribeHomeDestination(Action1 { asked.add(it) })

        handler.handleUri(Uri.parse("app://app.fitnessapp.example/fitness/club/schedule"), null)
        // Idled so that anything the handler posted to the main looper has run before asked is
        // checked.
        ShadowLooper.idleMainLooper()

        // "club/schedule" is the part of the path after /fitness/.
        assertEquals(listOf("club/schedule"), asked)
        // null means no activity was started.
        assertNull(shadowOf(screen).nextStartedActivity)
        // Unsubscribed so the bus holds no reference to this test's list.
        subscription.unsubscribe()
    }
}
