/*
 * Opens the schedule workout screen, taps its start date to bring up the month calendar sheet, and
 * checks the activity dots and day selection on the page. Activities are written straight into the
 * database for the logged-in user. The page's RecyclerView is measured and laid out by hand, so
 * its day view holders exist and can be looked up by day of month. A second test recreates the
 * screen while the sheet is open and expects the sheet to be gone afterwards.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment
import velrato.android.virtuagym.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity
import java.util.Calendar

/** The workout month calendar marks the days with activities, and a tapped day is selected and handed over. */
@RunWith(RobolectricTestRunner::class)
class ActivityCalendarPageTest {

    /**
     * clear() zeroes every calendar field, seconds and milliseconds included, so timestamps are
     * exact; day(12) is 12 March 2026 at 00:00 local time and day(10, 18) is 18:00 that day.
     */
    private fun day(dayOfMonth: Int, hour: Int = 0) =
        Timestamp.fromCalendar(Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, dayOfMonth, hour, 0) })

    private fun logActivity(userId: Int, timestamp: Timestamp, deleted: Boolean) {
        // Writes the row directly rather than going through the app's logging path; only the
        // columns set here are given.
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 1L)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.dirtyColumn, 0)
            // The deleted flag is stored as 1 or 0.
            put(ActivityTable.deletedColumn, if (deleted) 1 else 0)
            put(ActivityTable.doneColumn, 0)
            put(ActivityTable.timestampColumn, timestamp.toMillis())
            put(ActivityTable.repsColumn, "10")
        }
    }

    @Test
    fun theMonthShowsTheDaysWithActivitiesAndATappedDayIsSelected() {
        AppStart.application()
        // nanoTime makes each run's email unique, so sign-up never meets an existing account.
        val email = "monthpage${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        // The profile user id must match the userId written on the activities for the page to
        // count them as this user's.
        VelratoAppBase.prefs.putValue("profile.userid", user.getInt("id"))
        logActivity(user.getInt("id"), day(10, 18), deleted = false)
        // A deleted activity on the 11th is expected to leave that day's dot hidden.
        logActivity(user.getInt("id"), day(11, 9), deleted = true)

        // The screen opens with 5 March at 12:00 as its start date, which should pre-select day 5.
        val intent = Intent().putExtra(ScheduleWorkoutActivity.EXTRA_WORKOUT_START_DATE, day(5, 12).toMillis())
        val activity = AppStart.launch(ScheduleWorkoutActivity::class.java.name, intent) as ScheduleWorkoutActivity
        activity.binding.startDateValue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if there is no sheet or more than one.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MonthCalendarBottomSheetFragment>().single()
        val page = sheet.childFragmentManager.fragments.filterIsInstance<ActivityCalendarPageFragment>().single()
        // The adapter fills after the idle above, so the test polls until it has items before
        // laying anything out.
        awaitUntil { page.adapter.items.isNotEmpty() }
        val list = page.requireView() as RecyclerView
        // Without a measure and layout pass the RecyclerView would have no children, and the
        // lookup below would find no days.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // mapNotNull skips children that are not day holders; the rest are keyed by day of month.
        val days = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? ActivityCalendarDayViewHolder }
            .associateBy { it.day.dayOfMonth() }

        // March has 31 days, so every day of the month must be laid out in the 1080×1920 area.
        assertEquals(31, days.size)
        assertEquals(View.VISIBLE, days.getValue(10).activityDot.visibility)
        // A deleted activity leaves its day unmarked.
        assertEquals(View.INVISIBLE, days.getValue(11).activityDot.visibility)
        // The start date carries an hour of 12:00, yet its day must still be the one selected.
        assertEquals(true, days.getValue(5).itemView.isSelected)

        days.getValue(12).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After the tap, both the page and the screen hold 12 March at midnight, so the earlier
        // 12:00 start time is not kept.
        assertEquals(day(12).toMillis(), page.selectedDay?.toMillis())
        assertEquals(day(12).toMillis(), activity.startDate.toMillis())
    }

    /** The sheet, left open while the screen turns, has lost its day callback, so it does not come back. */
    @Test
    fun anOpenSheetClosesWhenTheScreenTurns() {
        val email = "monthturn${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // application() sets the app up here, because this test does not call it first.
        val intent = Intent().setClassName(AppStart.application(), ScheduleWorkoutActivity::class.java.name)
            .putExtra(ScheduleWorkoutActivity.EXTRA_WORKOUT_START_DATE, day(5, 12).toMillis())
            .putExtra(ScheduleWorkoutActivity.EXTRA_WORKOUT_USER_WEIGHTS, arrayListOf<Any>())
        // setup() takes the screen through create, start and resume, so tapping works straight
        // away.
        val controller = Robolectric.buildActivity(ScheduleWorkoutActivity::class.java, intent).setup()
        controller.get().binding.startDateValue.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirms the sheet was open before the screen turns.
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is MonthCalendarBottomSheetFragment })

        // recreate() destroys the screen and builds a new one from its saved state, as a rotation
        // does.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored fragment manager must hold no month calendar sheet.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is MonthCalendarBottomSheetFragment })
        // Tears the screen down so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
