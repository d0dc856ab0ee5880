/*
 * Shows the nutrition history card of a coach's selected client. Each test signs up a coach and a
 * client and lets the lambda log food for the client. It then logs the coach in online and sets
 * prefs so that the coach is a pro user with that client selected. The card is built on the
 * application context and polled until its container has rows. With food logged today it has seven
 * rows and no error text; with nothing logged it still has seven rows but shows the data error.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition

import android.view.View
import android.widget.LinearLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.view.NutritionHistoryCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class NutritionHistoryCardTest {

    @Before
    fun wire() {
        // The IO scheduler is replaced by the immediate one, so Rx work scheduled on io runs on
        // the calling thread. unwire resets it so later tests get the normal schedulers.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        AppStart.application()
    }

    @After
    fun unwire() = RxJavaHooks.reset()

    /** A coach signed in with a selected client: the card's days as shown (bars, then the error texts). */
    private fun showCardOfClientWith(name: String, food: (String) -> Unit): NutritionHistoryCard {
        val server = AppStart.server
        val coach = "coach.$name@example.com"
        val client = "client.$name@example.com"
        AppStart.signUp(coach)
        AppStart.signUp(client)
        food(client)
        AppStart.logIn(coach)
        AppStart.online()
        // The coach's id goes into profile.userid and the client's into
        // selected_coach_client.user_id, while profile.prouser marks the coach as a pro user.
        VelratoAppBase.prefs.putInt(server.userId(coach).toInt(), "profile.userid")
        VelratoAppBase.prefs.putBoolean("profile.prouser", true)
        VelratoAppBase.prefs.putLong(server.userId(client), "selected_coach_client.user_id")
        val card = NutritionHistoryCard(AppStart.application(), Robolectric.buildAttributeSet().build())
        card.updateVisibility()
        // The request goes out on the HTTP client's own thread; its answer is posted to the main looper.
        val container = card.requireViewById<LinearLayout>(R.id.container)
        // Polls for up to five seconds. A container still empty after that is left for the asserts
        // to catch.
        val end = System.currentTimeMillis() + 5000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (container.childCount == 0 && System.currentTimeMillis() < end)
        return card
    }

    @Test
    fun showsTheSelectedClientsLastSevenDays() {
        // Logs one food entry for the client at the current epoch second, so today has data.
        val card = showCardOfClientWith("week") { email ->
            AppStart.server.addFood(email, System.currentTimeMillis() / 1000, 1800, 200, 60, 90)
        }

        assertEquals(7, card.requireViewById<LinearLayout>(R.id.container).childCount)
        assertEquals(View.GONE, card.requireViewById<View>(R.id.data_error_text).visibility)
        assertEquals(View.GONE, card.requireViewById<View>(R.id.no_internet_text).visibility)
    }

    @Test
    fun aWeekWithNothingTrackedShowsTheDataError() {
        // Nothing is logged, so all seven days are empty.
        val card = showCardOfClientWith("empty") { }

        assertEquals(7, card.requireViewById<LinearLayout>(R.id.container).childCount)
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.data_error_text).visibility)
    }
}
