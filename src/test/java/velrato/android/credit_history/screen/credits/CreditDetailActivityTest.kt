/*
 * Follows a credit link from the deeplink handler to the credit detail activity and checks what
 * the screen shows. The test goes online, signs up, logs in and joins a club. It then creates a
 * credit of 9 with three changes: five days ago, yesterday and three days ahead. The handler only
 * starts an intent from a host activity; the test takes that recorded intent, builds the detail
 * activity from it and runs the main looper until the history has loaded.
 */
package velrato.android.credit_history.screen.credits

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import java.time.Duration

/** A credit's detail, opened by its link, with its balance and history from the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditDetailActivityTest {

    @Test
    fun aCreditLinkOpensTheCreditWithItsBalanceAndHistory() {
        val app = AppStart.application()
        val email = "credits${System.nanoTime()}@example.com"
        AppStart.online()
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        val creditId = AppStart.server.addCredit(email, clubId, "Group lessons", listOf(null to 9))
        // One day in milliseconds.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // +10 five days ago, then -1 yesterday, then -2 three days ahead.
        AppStart.server.addCreditChange(creditId, 10, now - 5 * day, "Ten-lesson card", "Front desk")
        AppStart.server.addCreditChange(creditId, -1, now - day, "Yoga")
        AppStart.server.addCreditChange(creditId, -2, now + 3 * day, "Spinning")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The handler's collaborators are set by hand; its navigator starts activities from the
        // host.
        DeeplinkHandler().apply {
            navigator = Navigator().apply { activity = host }
            context = app
            deeplinkBus = DeeplinkBus()
        }.handleDeeplink("app://app.fitnessapp.example/fitness/credit/$creditId", null)
        // Robolectric records started intents instead of launching them, so the target is checked
        // by class name.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CreditDetailActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(CreditDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        // "Yoga" comes from the history, so its presence means the network load has reached the
        // screen.
        waitFor { "Yoga" in AppStart.screenText(activity) }

        val text = AppStart.screenText(activity)
        assertTrue(text.toString(), "Group lessons" in text)
        assertTrue(text.toString(), "9" in text)
        // Newest first, with the balance after each past change; the later change waits on its own tab.
        assertTrue(text.toString(), text.indexOf("Yoga") < text.indexOf("Ten-lesson card"))
        // The balance after the Yoga change is 10 - 1 = 9.
        assertTrue(text.toString(), "Balance: 9" in text)
        // The -2 change lies in the future and is counted under the Scheduled tab instead of the
        // past history.
        assertTrue(text.toString(), "Scheduled (1)" in text)
        assertTrue(text.toString(), text.any { it.endsWith("• Front desk") })
        // Tears the activity down and drains the looper so its pending work does not run into
        // later tests.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper's clock run on until [done], for at most 30 s of real time. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is in wall-clock time, while the looper's clock advances 100 ms per step on
        // its own.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives background threads, such as network calls, time to post
            // their results between idles.
            Thread.sleep(10)
        }
    }
}
