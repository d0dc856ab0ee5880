/*
 * Opens DiaryActivity for a newly signed-up user with done strength activities logged today and
 * three days ago. It waits until the adapter holds an activities item, then lays the list out tall
 * enough for its rows to be drawn. The tests check the order of items under their day headers and
 * the intent that a clicked day starts. They also check that a diary opened on a given day through
 * Navigator.openDay shows that day's activity instead of the recent ones.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivitiesItem
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryHeaderItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.logStrengthActivity

/** The diary lists the user's days with what was logged on each, and opens a day's details. */
@RunWith(RobolectricTestRunner::class)
class DiaryActivityTest {

    /**
     * Fixed at 12:00:00, so every day derived by plusDays shares the same time of day.
     */
    private val today = Timestamp.now().withTime(12, 0, 0)
    private val threeDaysAgo = today.plusDays(-3)

    /** The diary as a screen opens it on [day] (with an activity logged that day), or as the home opens it. */
    private fun openDiary(day: Timestamp? = null): DiaryActivity {
        AppStart.application()
        val email = "diary${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        logStrengthActivity(user.getInt("id"), "Goblet squat", today.toMillis(), "10,10,10", done = true)
        logStrengthActivity(user.getInt("id"), "Rowing", threeDaysAgo.toMillis(), "10,10,10", done = true)
        // Only when a day is given, this logs a Deadlift on it and lets Navigator.openDay start
        // its intent from a throwaway activity. The intent is taken from that activity's shadow
        // and used to launch the diary; with no day, opening stays null.
        val opening = day?.let {
            logStrengthActivity(user.getInt("id"), "Deadlift", it.toMillis(), "10,10,10", done = true)
            val history = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            Navigator().apply { activity = history }.openDay(it, null)
            shadowOf(history).nextStartedActivity
        }

        val activity = AppStart.launch(DiaryActivity::class.java.name, opening) as DiaryActivity
        awaitUntil { activity.adapter.items.any { it is DiaryActivitiesItem } }
        activity.binding.recyclerView.measure(0, 0)
        // The 5000 px height leaves room for the headers and rows of all the days logged here, so
        // screenText can read them.
        activity.binding.recyclerView.layout(0, 0, 1080, 5000)
        return activity
    }

    @Test
    fun showsEachDayWithTheActivitiesLoggedOnIt() {
        val activity = openDiary()

        val items = activity.adapter.items
        val activities = items.filterIsInstance<DiaryActivitiesItem>()
        // The earlier day comes first, so items run from oldest to newest: Rowing three days ago,
        // then Goblet squat today.
        assertEquals(listOf("Rowing", "Goblet squat"), activities.map { it.title })
        // Each day's activities stand under that day's header.
        val todayHeader = items.indexOfFirst { it is DiaryHeaderItem && it.day.isSameDay(today) }
        assertEquals(activities[1], items[todayHeader + 1])
        val earlierHeader = items.indexOfFirst { it is DiaryHeaderItem && it.day.isSameDay(threeDaysAgo) }
        assertEquals(activities[0], items[earlierHeader + 1])
        val texts = AppStart.screenText(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Goblet squat", "Rowing")))
    }

    @Test
    fun clickingADayOpensItsTrainingDetails() {
        val activity = openDiary()

        // Given the oldest-first order checked above, last() is today's activity.
        activity.onItemClicked(activity.adapter.items.filterIsInstance<DiaryActivitiesItem>().last())

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TrainingDetailsActivity::class.java.name, next.component?.className)
        assertTrue(today.isSameDay(Timestamp.fromMillis(next.getLongExtra(Navigator.EXTRA_SELECTED_DATE, 0))))
    }

    @Test
    fun aDayOpenedFromAnotherScreenShowsTheMonthsAroundThatDay() {
        // The day is sixty days back, and the only activity listed is the Deadlift logged on it,
        // so today's activity and the one from three days ago fall outside the shown range.
        val activity = openDiary(today.plusDays(-60))

        assertEquals(listOf("Deadlift"), activity.adapter.items.filterIsInstance<DiaryActivitiesItem>().map { it.title })
    }
}
