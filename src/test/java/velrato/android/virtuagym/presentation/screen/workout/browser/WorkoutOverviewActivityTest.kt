/*
 * Tests the workout overview screen under Robolectric: that it opens on the day it is given, that
 * it passes a started workout's result back, how it lists and opens synced library workouts, and
 * what its empty view shows. Most tests go through open, which signs up and logs in a new account,
 * launches the activity from a given intent and drains the main looper before asserting. The
 * explore-card test instead seeds the server, logs in, and follows a real click from the home
 * screen's explore fragment to the launched overview. Lists load asynchronously, so each test
 * waits on a condition with settle before asserting.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.widget.card.explore.workout.view.WorkoutsExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientDetailPresenter
import velrato.android.virtuagym.presentation.screen.workout.browser.main.view.WorkoutOverviewActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.settle

/** The workout overview opens on the day it is given and hands a workout started from its detail on. */
@RunWith(RobolectricTestRunner::class)
class WorkoutOverviewActivityTest {

    /**
     * Launches the overview for a new account and returns it once queued main-thread work has run,
     * so the tests can read its state straight away.
     */
    private fun open(intent: Intent): WorkoutOverviewActivity {
        // The nanoTime suffix gives every call a fresh address, so repeated sign-ups in one run do
        // not collide.
        val email = "overview${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val activity = AppStart.launch(WorkoutOverviewActivity::class.java.name, intent) as WorkoutOverviewActivity
        // Robolectric queues posted work on the main looper; idling runs it, so setup done in
        // posted tasks has happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theCoachsWorkoutsItemOpensTheOverviewOnTheClientsDay() {
        // A plain started activity stands in as the host that the presenter and its navigator
        // start the overview from.
        val clientDetail = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Any fixed millisecond value works here; the assertion only checks that the same millis
        // come back out of the overview's config.
        val day = Timestamp.fromMillis(1_700_000_000_000)
        CoachClientDetailPresenter().apply {
            activity = clientDetail
            navigator = Navigator().apply { activity = clientDetail }
        }.openWorkouts(day)

        // The navigator started the overview from clientDetail; nextStartedActivity takes that
        // intent and the overview is launched with it, as the system would.
        val overview = open(shadowOf(clientDetail).nextStartedActivity)

        assertEquals(day.toMillis(), overview.config.timestamp.toMillis())
    }

    @Test
    fun aWorkoutStartedFromItsDetailClosesTheOverviewWithTheResult() {
        // The config goes under the "extra_flow_data" key, which is where the overview reads its
        // Config from, with today's timestamp and both other fields null.
        val overview = open(Intent().putExtra("extra_flow_data", WorkoutOverviewActivity.Config(Timestamp.now(), null, null)))

        overview.presenter.navigator.openWorkoutDetails(1L, Timestamp.now(), null)
        // Taking the started-for-result record gives the intent that receiveResult needs to route
        // the reply back to the matching request.
        val detail = shadowOf(overview).nextStartedActivityForResult
        assertEquals(Navigator.WORKOUT_DETAIL, detail.intent.component?.className)
        // The value 5 is arbitrary; the test only checks that the overview passes it on unchanged
        // in its own result.
        shadowOf(overview).receiveResult(detail.intent, Activity.RESULT_OK, Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, 5L))

        // On an OK result from the detail, the overview finishes itself instead of staying open.
        assertTrue(overview.isFinishing)
        assertEquals(5L, shadowOf(overview).resultIntent.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0))
    }

    /** The library's workouts come with the login sync; a pro one asks a user without pro to become pro, a free one opens. */
    @Test
    fun showAllOnTheExploreWorkoutsCardListsTheSyncedWorkoutsAndOpensTheFreeOne() {
        // The two plans are registered on the server before login, so the login sync is what
        // brings them into the app; pro 1 marks the paid plan and pro 0 the free one.
        val user = NewUser()
        AppStart.server.addLibraryPlan(user.email, JSONObject().put("name", "Leg day").put("pro", 1))
        AppStart.server.addLibraryPlan(user.email, JSONObject().put("name", "Arm day").put("pro", 0))
        user.logIn()
        val homeScreen = Robolectric.buildActivity(BaseActivity::class.java).setup()
        val home = homeScreen.get()
        val explore = HomeExploreFragment()
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, explore).commitNow()

        // The card's top button is the show-all action; it starts the overview from home rather
        // than opening it in place.
        explore.requireView().findViewById<WorkoutsExploreCard>(R.id.workouts)!!.findViewById<android.view.View>(R.id.top_button)!!.performClick()
        // The overview covers home, which pauses.
        homeScreen.pause()
        // The intent the click started is taken from home and launched as a real overview
        // activity.
        val overview = AppStart.launch(WorkoutOverviewActivity::class.java.name, shadowOf(home).nextStartedActivity) as WorkoutOverviewActivity
        val list = overview.binding.filteredList
        // The list fills asynchronously from the synced data; settle waits until both plans are in
        // the adapter.
        settle { (list.adapter?.itemCount ?: 0) == 2 }

        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(AppStart.screenText(overview).containsAll(listOf("Leg day", "Arm day")))
        fun click(name: String) {
            // Outside a real window the RecyclerView has not laid out any rows; measuring and
            // laying it out at 1080 by 1920 creates holders for both positions so they can be
            // found and clicked.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until 2).map { list.findViewHolderForAdapterPosition(it) as WorkoutPreviewViewHolder }.single { it.item.name == name }.itemView.performClick()
            // Drains the main looper so the click's dialog or activity start has happened before
            // the assertions.
            shadowOf(Looper.getMainLooper()).idle()
        }
        click("Leg day")
        // The pro plan shows a become-pro dialog whose message is found by collecting every
        // TextView's text under the dialog window.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(overview.getString(R.string.become_pro_message_workout_view)))
        // peek leaves the queue untouched and shows that the pro plan opened no screen.
        assertNull(shadowOf(overview).peekNextStartedActivity())
        // The dialog is closed before the free plan is clicked, so the next click starts on the
        // overview alone.
        ShadowDialog.getLatestDialog().dismiss()
        click("Arm day")
        // The free plan opens the workout detail directly, with no dialog first.
        assertEquals(Navigator.WORKOUT_DETAIL, shadowOf(overview).nextStartedActivity.component?.className)
    }

    /** With no workouts and no own-workouts filter the empty view offers no create button. */
    @Test
    fun theEmptyViewOffersNoCreateButtonOutsideOwnWorkouts() {
        // Today's date and no filters, for a new account with no workouts, so the list stays
        // empty.
        val overview = open(Intent().putExtra("extra_flow_data", WorkoutOverviewActivity.Config(Timestamp.now(), null, null)))
        val empty = overview.binding.noContentView
        // The empty view appears only after loading ends, so the test waits for it to become
        // visible.
        settle { empty.visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, empty.visibility)
        // Only the empty view's direct children are checked; no Button among them may be visible.
        assertTrue((0 until empty.childCount).map { empty.getChildAt(it) }.filterIsInstance<android.widget.Button>().none { it.visibility == android.view.View.VISIBLE })
    }

    /**
     * Collects text depth-first in child order: any TextView, including Button subclasses,
     * contributes its text, groups recurse into their children, and other views add nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
