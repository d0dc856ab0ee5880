/*
 * Drives CoachHomeActivity under Robolectric. Each test first seeds a coach with ClubCoach and,
 * where needed, preferences and server state. It then opens the home, switches tabs through the
 * bottom navigation and checks screen text or the fragments' bindings. libraryTab is the shared
 * step into the library tab, and tearDown runs after every test to drain the main looper. Where a
 * test follows the app to another screen, it takes the intent the home started from its shadow and
 * launches that screen from the intent.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import velrato.android.virtuagym.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.virtuagym.presentation.navigation.Navigator
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.home.library.view.CoachHomeLibraryFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.settle
import java.time.Duration

/** The coach home: its tabs over the coach's clients and the library with its workouts, and the freemium client limit. */
@RunWith(RobolectricTestRunner::class)
class CoachHomeActivityTest {

    @After
    fun tearDown() {
        // The frame a Compose view still asked for is run, so no later Compose screen waits behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The second idle runs whatever the tasks released by idleFor posted at the advanced clock
        // time.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Index 2 of the bottom navigation is the library tab. The idle lets the fragment manager
     * carry out the switch before the lookup, and single() fails the test if no library fragment,
     * or more than one, is attached.
     */
    private fun libraryTab(activity: CoachHomeActivity): CoachHomeLibraryFragment {
        activity.binding.bottomNavigation.setCurrentItem(2)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CoachHomeLibraryFragment>().single()
    }

    @Test
    fun opensOnTheCoachsClientsAndItsLibraryTabOpensTheLibrary() {
        ClubCoach("Anna")
        val activity = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity
        // The assertion repeats the settle condition, so the test fails at this line if the
        // client's full name never appeared.
        settle { AppStart.screenText(activity).contains("Anna Jansen") }
        assertTrue(AppStart.screenText(activity).contains("Anna Jansen"))

        val library = libraryTab(activity)
        // A visible scroll view means the library content is shown. The locked text must stay GONE
        // because this coach is not freemium, unlike the coach in the client-limit test below.
        settle { library.binding.scrollView.visibility == View.VISIBLE }
        assertTrue(AppStart.screenText(activity).containsAll(listOf("Activity library", "Your library")))
        assertEquals(View.GONE, library.binding.portalLockedText.visibility)
    }

    @Test
    fun theLibraryTabShowsTheCoachsProfileAndTheClubsFitnessApp() {
        val coach = ClubCoach()
        // These preference entries are written before launch, so the library's profile card and
        // app row have a name, pro flag and club name to show.
        VelratoAppBase.prefs.putString("primary_club.name", "Canal Coaching")
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)
        VelratoAppBase.prefs.putString("profile.firstname", "Carla")
        VelratoAppBase.prefs.putString("profile.lastname", "Visser")
        VelratoAppBase.prefs.putString("profile.fullname", "Carla Visser")
        // The server holds the same profile, so a sync that the screen starts keeps it.
        AppStart.server.markPro(coach.email)
        // The user built from the preferences just written is stored as the current user. value()
        // blocks until the store finishes, so it is in place before the activity starts.
        Injector.applicationComponent.userRequester().putCurrent(UserMapper().apply { userDetails = UserDetails() }.loadFromPreferences()).toBlocking().value()
        val activity = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity

        val library = libraryTab(activity)
        settle { library.binding.scrollView.visibility == View.VISIBLE }
        val profile = library.binding.coachProfileCard
        // The card's username view shows the full name from the preferences, and the pro badge is
        // visible because profile.prouser is true.
        assertEquals("Carla Visser", profile.findViewById<android.widget.TextView>(R.id.username)!!.text.toString())
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.pro_badge)!!.visibility)
        // The screen text is passed as the failure message so a mismatch prints what was shown.
        // The club name is expected with " app" after it.
        assertTrue(AppStart.screenText(activity).toString(), AppStart.screenText(activity).contains("Canal Coaching app"))
    }

    /** The library's workouts card lists the workouts of the login sync; a tap opens one detail, also after home paused and resumed. */
    @Test
    fun theLibrarysWorkoutsCardListsTheSyncedWorkoutsAndATapOpensOneDetail() {
        ClubCoach(libraryPlans = listOf("Club legs", "Club core"))
        // buildActivity keeps the controller, unlike AppStart.launch, so the test can pause and
        // resume this same home later.
        val home = Robolectric.buildActivity(CoachHomeActivity::class.java).setup()
        val activity = home.get()
        val list = libraryTab(activity).binding.clubWorkoutsCard.findViewById<RecyclerView>(R.id.list)!!
        // A row fills the card's width: each is scrolled to before it is tapped.
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            list.scrollToPosition(i); list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(i) as? WorkoutPreviewViewHolder)?.takeIf { it.item.name == name }
        }
        // row walks each adapter position: it scrolls to the position, measures the list at an
        // exact width of 1080 px and lays it out, so the holder there is bound. It returns the
        // first holder whose bound item has the given name. The settle condition holds once both
        // synced workouts can be found.
        settle { row("Club legs") != null && row("Club core") != null }
        // tap clicks the row, idles, then drains every intent the home has started, stopping at
        // the first null. The list therefore holds only what started since the previous drain,
        // which is this tap's intents.
        fun tap(name: String): List<Intent> {
            row(name)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        }

        // single() asserts that one tap starts exactly one screen.
        val opened = tap("Club legs").single()
        assertEquals(Navigator.WORKOUT_DETAIL, opened.component?.className)
        // The captured intent is launched as its own activity to show it carries the tapped
        // workout: "Club legs" must appear on the detail.
        val detail = AppStart.launch(Navigator.WORKOUT_DETAIL, opened)
        settle { "Club legs" in AppStart.screenText(detail) }
        assertTrue(AppStart.screenText(detail).toString(), "Club legs" in AppStart.screenText(detail))
        // The detail covers home, which pauses and then resumes.
        home.pause().resume()
        // After pause and resume the second row must still start exactly one workout detail, so
        // the map yields a one-element list.
        assertEquals(listOf(Navigator.WORKOUT_DETAIL), tap("Club core").map { it.component?.className })
    }

    @Test
    fun aFreemiumCoachPastTheClientLimitFindsTheLibraryLocked() {
        // Four clients for a freemium coach. The expected warning below is formatted with 3, so
        // four clients is past the limit.
        ClubCoach("Anna", "Bram", "Cleo", "Daan", freemium = true)
        val activity = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity

        val library = libraryTab(activity)
        settle { library.binding.portalLockedText.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.freemium_warning_max_clients_for_coaching, 3), library.binding.portalLockedText.text.toString())
        // While locked, the library content stays hidden.
        assertEquals(View.GONE, library.binding.scrollView.visibility)
    }

    @Test
    fun aFreemiumCoachsUpgradeShowsTheMembershipPlansAndBuysNothing() {
        ClubCoach("Anna", freemium = true)
        val activity = AppStart.launch(CoachHomeActivity::class.java.name) as CoachHomeActivity
        // With no tab selected, the home shows the clients fragment, and single() requires exactly
        // one.
        val clients = activity.supportFragmentManager.fragments.filterIsInstance<CoachHomeClientListFragment>().single()
        // runCatching turns any exception thrown while reading the button into false, so settle
        // keeps waiting until the button exists and is shown.
        settle { runCatching { clients.freemiumUpgradeButton.isShown }.getOrDefault(false) }

        // The button opens a dialog whose positive button starts the membership screen.
        clients.freemiumUpgradeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val upgrade = shadowOf(activity).nextStartedActivity
        assertEquals(CoachMembershipActivity::class.java.name, upgrade.component?.className)
        val membership = AppStart.launch(CoachMembershipActivity::class.java.name, upgrade) as CoachMembershipActivity
        shadowOf(Looper.getMainLooper()).idle()
        val text = AppStart.screenText(membership)
        // The membership screen must name the current Free tier and show the listed tier figures
        // and the "Most popular" label.
        assertTrue(text.toString(), text.contains("Current membership: Free") && text.containsAll(listOf("10", "25", "100", "Most popular")))

        // The diamond tier is selected first, then the upgrade button is pressed.
        membership.findViewById<View>(R.id.tier_diamond_background)!!.performClick()
        membership.findViewById<View>(R.id.upgrade_downgrade_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog must be showing the price error, and afterwards the stored membership
        // is still FREE, so nothing was bought.
        val answer = ShadowDialog.getLatestDialog()
        assertTrue(answer.isShowing)
        assertTrue(texts(answer.window!!.decorView).contains(membership.getString(R.string.error_retrieving_prices)))
        assertEquals(CoachMembership.Type.FREE, CoachMembershipInteractor().getMembershipType())
    }

    /**
     * texts walks a view tree depth-first and collects the text of each TextView, which includes
     * subclasses such as buttons. Views that are neither a TextView nor a ViewGroup add nothing.
     * It reads the content of the dialog's window, which is not part of the activity's views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
