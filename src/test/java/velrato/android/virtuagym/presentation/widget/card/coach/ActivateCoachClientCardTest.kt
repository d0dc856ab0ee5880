/*
 * Each test saves a coach client, with or without an activation time, through
 * CoachClientDataMapper. It then shows ActivateCoachClientCard, emits on ActivateClientBus, and
 * checks the card's visibility and text. Before each test, RxJava's IO scheduler is replaced so
 * scheduled work runs at once on the test thread; after each test, the hooks are reset so later
 * tests get the normal schedulers.
 */
package velrato.android.virtuagym.presentation.widget.card.coach

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateClientBus
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCard
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient

/** The coach's card asking to activate the selected client, filled through the program's own injection. */
@RunWith(RobolectricTestRunner::class)
class ActivateCoachClientCardTest {

    @Before
    fun setUp() {
        // Makes work scheduled on the IO scheduler run immediately on the calling thread, so
        // results are ready without polling.
        RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }
        AppStart.application()
    }

    @After
    fun tearDown() {
        // Restores the default RxJava hooks.
        RxJavaHooks.reset()
    }

    private fun selectClient(activatedAt: Timestamp?) {
        val client = coachClient("Bram", Gender.MALE, 1L, 11L, 12L, activatedAt = activatedAt)
        // The mapper gets its CoachClientMapper by hand; both save and store are called on the
        // same client.
        CoachClientDataMapper().apply { coachClientMapper = CoachClientMapper() }.apply {
            save(client)
            store(client)
        }
    }

    private fun showCard(): Pair<AppCompatActivity, ActivateCoachClientCard> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = ActivateCoachClientCard(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(card)
        card.updateVisibility()
        // After updateVisibility, an event is emitted on the bus; idling the main looper then runs
        // any work posted in response.
        ActivateClientBus.sItemClickedObservable.onNext(null)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to card
    }

    @Test
    fun aClientNotYetActivatedIsOfferedAnInvitation() {
        selectClient(activatedAt = null)

        val (activity, card) = showCard()

        assertEquals(View.VISIBLE, card.visibility)
        val texts = AppStart.screenText(activity)
        // The expected message carries the client's full name and states that the account is not
        // activated yet.
        assertTrue(texts.toString(), texts.contains("Bram Jansen has not activated the account yet"))
        assertTrue(texts.toString(), texts.contains("Send invitation"))
        assertTrue(texts.toString(), texts.contains("Activate manually"))
    }

    @Test
    fun anActivatedClientHidesTheCard() {
        // An activation time of now means the client is active, so the card must hide.
        selectClient(activatedAt = Timestamp.now())

        val (_, card) = showCard()

        assertEquals(View.GONE, card.visibility)
    }
}
