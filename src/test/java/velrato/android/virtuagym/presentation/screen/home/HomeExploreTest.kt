/*
 * Drives the home explore tab against data put on AppStart.server and into the local database, and
 * checks what its cards load and open. Each test signs a user up and joins a club with chosen
 * features. It then seeds challenges, schedule events, habits or library plans, either hosts the
 * fragment in a plain activity or launches home, and waits with settle until the cards hold their
 * items. The first test also adds a class and fetches again to check the refresh. The second
 * follows the video card's top button, and the third taps workout rows to see whether a detail or
 * a pro offer is started.
 */
package velrato.android.virtuagym.presentation.screen.home

import android.content.ContentValues
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.card.explore.workout.view.WorkoutsExploreCard
import velrato.android.virtuagym.start.NewUser
import velrato.android.common.domain.UserDetails
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.operation.InsertHabits
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.presentation.screen.home.explore.view.HomeExploreFragment
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.view.ChallengesExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventsExploreCard
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.ClubVideoWorkoutsExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.server.ApiServerStandIn
import velrato.android.virtuagym.start.joinNewClub
import velrato.android.virtuagym.start.settle

/**
 * The explore tab of home shows its cards from the club's data on the server (challenges, the
 * schedule's next events) and the stored club video workouts; pulling down fetches them again.
 */
@RunWith(RobolectricTestRunner::class)
class HomeExploreTest {

    /**
     * Writes an activity definition row straight into the local database through an
     * AsyncDatabaseOperation whose execute runs this body; the first test stores Rowing technique
     * with media type 1 and the others with 0, and expects only Rowing technique on the club
     * videos card.
     */
    private fun storeDefinition(id: Long, name: String, mediaType: Int) {
        object : AsyncDatabaseOperation<Unit>() {
            override fun execute() {
                database.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
                    put(ActivityDefinitionTable.ID, id)
                    put(ActivityDefinitionTable.NAME, name)
                    put(ActivityDefinitionTable.TYPE, 0)
                    put(ActivityDefinitionTable.MEDIA_TYPE, mediaType)
                })
            }
        }.execute()
    }

    private fun addClass(clubId: Long, activityId: Long, startsInHours: Int) {
        // Start is in milliseconds, some hours after now: 2 hours adds 7,200,000 ms. The end is
        // one hour after the start, while the three sync timestamps below are in seconds.
        val start = System.currentTimeMillis() + startsInHours * 3_600_000L
        val now = System.currentTimeMillis() / 1000
        // The activity's id and activity_id both point at a stored definition, and the test
        // expects the events card to show that definition's name rather than "Class".
        AppStart.server.addScheduleEvent(clubId, JSONObject()
            .put("datetime_start", start).put("datetime_end", start + 3_600_000L).put("event_type", "class")
            .put("created_timestamp", now).put("updated_timestamp", now).put("member_sync_timestamp", now)
            .put("activity", JSONObject().put("id", activityId).put("activity_id", activityId).put("name", "Class")
                .put("color", "#00AAFF").put("capacity", 12).put("visibility", 0).put("settings", JSONObject())
                .put("category", JSONObject().put("guid", "c1").put("category_guid", "c1").put("name", "Classes").put("type", 0))))
    }

    @Test
    fun theTabShowsItsCardsAndARefreshFetchesThemAgain() {
        val email = "explore${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        // The id from the sign-up response is written to the profile.userid preference.
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        // Adds the flexible schedule and video service flags to the club's default features before
        // the club is joined.
        val clubId = joinNewClub("Harbour Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + mapOf("enable_flexible_schedule" to true,
            "enable_flexible_schedule_on_fitness_app" to true, "enable_video_service" to true))
        AppStart.server.addClubItem("challenge", clubId, JSONObject().put("name", "Spring rowing")
            .put("timestamp_end", System.currentTimeMillis() / 1000 + 86400))
        storeDefinition(9001, "Spinning", 0)
        storeDefinition(9002, "Yoga", 0)
        storeDefinition(9003, "Rowing technique", 1)
        // A Spinning class two hours ahead is the only event before the refresh.
        addClass(clubId, 9001, 2)

        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = HomeExploreFragment()
        // commitNow attaches the fragment synchronously, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.onTabReselected()
        val root = fragment.requireView()
        val events = root.findViewById<EventsExploreCard>(R.id.events)!!
        val challenges = root.findViewById<ChallengesExploreCard>(R.id.challenges)!!
        val clubVideos = root.findViewById<ClubVideoWorkoutsExploreCard>(R.id.club_video_workouts)!!
        // Each card's cachedItems stays null until its load completes, so all three are awaited
        // before any assertion.
        settle { events.presenter.cachedItems != null && challenges.presenter.cachedItems != null && clubVideos.explorePresenter.cachedItems != null }

        assertEquals(listOf("Spinning"), events.presenter.cachedItems?.map { it.activityTitle })
        assertEquals(listOf("Spring rowing"), challenges.presenter.cachedItems?.map { it.name })
        // The running challenge shows the days it has left.
        val daysLeft = Regex("\\d+ days? left")
        // The pattern accepts both "1 day left" and "N days left"; this text appears only once the
        // card is bound, so it is awaited separately from the cached items.
        settle { AppStart.screenText(activity).any { it.matches(daysLeft) } }
        assertTrue(AppStart.screenText(activity).toString(), AppStart.screenText(activity).any { it.matches(daysLeft) })
        assertEquals(listOf("Rowing technique"), clubVideos.explorePresenter.cachedItems?.map { it.title })

        // A Yoga class one hour ahead is added after the first load, so only a new fetch can bring
        // it in.
        addClass(clubId, 9002, 1)
        fragment.presenter.fetchData()
        // Two cached events show that fetchData reached the server again.
        settle { events.presenter.cachedItems?.size == 2 }

        // Yoga comes first because it starts an hour before Spinning.
        assertEquals(listOf("Yoga", "Spinning"), events.presenter.cachedItems?.map { it.activityTitle })
        // The swipe indicator must be off once the fetch has ended.
        assertFalse(root.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing)
    }

    @Test
    fun theTabShowsTheWeeksHabitsAndShowAllOpensTheVideoLibrary() {
        val email = "explore-habits${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        joinNewClub("Dock Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_video_service" to true))
        // A water habit built with fresh UserDetails is stored locally; the widget lists it
        // together with the item that adds habits, which gives the count of 2 below.
        InsertHabits(listOf(HabitFactory().apply { userDetails = UserDetails() }.createHabit(HabitType.WATER))).execute()

        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = HomeExploreFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val habits = root.findViewById<HabitsWeekOverviewWidget>(R.id.habits_week)!!
        // The water habit and the item that adds habits.
        settle { habits.binding.habitList.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, habits.visibility)

        // The top button of the video workouts card is its show-all link; under Robolectric the
        // click only records the started intent on the shadow activity.
        root.findViewById<VideoWorkoutsExploreCard>(R.id.vod_video_workouts)!!.findViewById<View>(R.id.top_button)!!.performClick()
        assertEquals(VideoWorkoutOverviewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** A workout tapped on the workouts card opens its detail; a pro one offers pro to a user without it. */
    @Test
    fun aWorkoutTappedOnTheWorkoutsCardOpensItsDetailOrOffersPro() {
        val user = NewUser()
        // Leg day is marked pro and Arm day is not, and the user is given no pro, so only Leg day
        // should lead to the offer.
        AppStart.server.addLibraryPlan(user.email, JSONObject().put("name", "Leg day").put("pro", 1))
        AppStart.server.addLibraryPlan(user.email, JSONObject().put("name", "Arm day").put("pro", 0))
        // The plans are added for the user's email before logging in, so the first fetch after
        // login already returns them.
        user.logIn()
        val home = AppStart.launch(Navigator.HOME, user.opened)
        // Selects the bottom navigation item at position 1, and idling the looper lets the
        // resulting fragment change run.
        home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!.setCurrentItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.findViewById<WorkoutsExploreCard>(R.id.workouts)!!.findViewById<RecyclerView>(R.id.list)!!
        // A row fills the card's width: each is scrolled to before it is tapped.
        fun row(name: String) = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            list.scrollToPosition(i); list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(i) as? WorkoutPreviewViewHolder)?.takeIf { it.item.name == name }
        }
        // Both rows must bind before any click, since row scrolls to and lays out each position to
        // find a holder by its item's name.
        settle { row("Arm day") != null && row("Leg day") != null }

        row("Leg day")!!.itemView.performClick()
        // nextStartedActivity removes the intent it returns, so the later read sees only the Arm
        // day click.
        val offer = shadowOf(home).nextStartedActivity
        assertEquals(Navigator.PRO_FEATURES, offer.component?.className)
        // The message extra is a string resource id, and it reads as 0 when absent.
        assertEquals(R.string.become_pro_message_workout_view, offer.getIntExtra(Navigator.EXTRA_MESSAGE, 0))
        row("Arm day")!!.itemView.performClick()
        // The intent started by the Arm day click is launched for real, so its detail screen's
        // text can be checked.
        val detail = AppStart.launch(Navigator.WORKOUT_DETAIL, shadowOf(home).nextStartedActivity)
        settle { "Arm day" in AppStart.screenText(detail) }
        assertTrue(AppStart.screenText(detail).toString(), "Arm day" in AppStart.screenText(detail))
    }
}
