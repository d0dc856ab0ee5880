package velrato.android.virtuagym.presentation.screen.training.summary

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** The training summary shows the duration, calories and count of the day's done activities. */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryTest {

    private val day = 1_760_000_000_000L

    private fun logActivity(userId: Int, timestamp: Long, done: Boolean, seconds: Int, kcal: Int) {
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insertActivity {
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.doneColumn, if (done) 1 else 0)
            put(ActivityTable.timestampColumn, timestamp)
            put(ActivityTable.durationColumn, seconds)
            put(ActivityTable.kcalColumn, kcal)
        }
    }

    @Test
    fun showsTheDoneActivitiesOfItsDay() {
        AppStart.application()
        val email = "summary${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        val userId = user.getInt("id")
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        logActivity(userId, day, true, 600, 80)
        logActivity(userId, day + 1000, true, 300, 40)
        logActivity(userId, day + 2000, false, 900, 100)
        logActivity(userId, day - 86_400_000L, true, 1200, 150)

        val activity = AppStart.launch(TrainingSummaryActivity::class.java.name,
            Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day)) as TrainingSummaryActivity
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.summaryList.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val texts = AppStart.screenText(activity)
        assertEquals(3, activity.binding.summaryList.childCount)
        assertTrue(texts.toString(), texts.any { it.trim() == "15:00" })
        assertTrue(texts.toString(), texts.contains("120 kcal"))
        assertTrue(texts.toString(), texts.any { it.trim() == "2" })
    }

    @Test
    fun theMuscleOverviewRowIsAddedWhenSwitchedOn() {
        AppStart.application()
        VelratoAppBase.prefs.putValue("profile.userid", 4714)
        logActivity(4714, day, true, 600, 80)
        val activity = AppStart.launch(TrainingSummaryActivity::class.java.name,
            Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day)) as TrainingSummaryActivity
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.summaryList.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        activity.binding.muscleOverviewRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.binding.muscleOverviewSwitch.isChecked)
        assertEquals(4, activity.binding.summaryList.childCount)
        assertTrue(activity.presenter.summaryItems.last().isChecked)
    }
}
