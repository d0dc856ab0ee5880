/*
 * Checks the training summary screen against activities logged in two ways. The first test posts
 * logs to the test server, logs the user in so they reach the local database, opens the training
 * details for today and follows its summary button. It then checks the totals built only from
 * today's done activities. The second test writes one row straight into the database and opens the
 * summary directly. It polls until rows appear, then switches on the muscle overview and expects
 * an extra row.
 */
package velrato.android.virtuagym.presentation.screen.training.summary

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity

/** The training summary shows the duration, calories and count of the day's done activities (its route is in GpsTrackerActivityTest). */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryTest {

    /**
     * A fixed epoch millisecond value, used both as the row's timestamp and as the screen's
     * selected date, so the two always point at the same moment.
     */
    private val day = 1_760_000_000_000L

    /**
     * Inserts an activity row directly into the local database, with no server round trip. Dirty
     * and deleted are set to 0 explicitly, and done is stored as 1 or 0.
     */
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
    fun theTrainingDaysSummaryShowsItsDoneActivitiesWithTheirDuration() {
        AppStart.application()
        val user = NewUser()
        val today = Timestamp.now().withTime(12, 0, 0)
        val bench = AppStart.server.addActivityDefinition(JSONObject().put("name", "Bench press").put("type", 1))
        val rowing = AppStart.server.addActivityDefinition(JSONObject().put("name", "Rowing").put("type", 0))
        // Local helper posting one log for this user. Duration starts at 0 and the values block
        // may overwrite it, as the rowing logs do; bench keeps 0, so its time comes from reps and
        // rests.
        fun log(definition: Long, timestamp: Timestamp, done: Boolean, kcal: Int, values: JSONObject.() -> Unit) =
            AppStart.server.logActivity(user.email, JSONObject().put("act_id", definition).put("timestamp", timestamp.toSeconds())
                .put("done", done).put("kcal", kcal).put("duration", 0).apply(values))
        // 3 x 10 reps at 3 s each, and two rests of 60 s: 3:30; 10 min of rowing.
        log(bench, today, true, 40) { put("reps", JSONArray(listOf(10, 10, 10))).put("rest_sets", JSONArray(listOf(60, 60, 0))) }
        log(rowing, today, true, 80) { put("duration", 600) }
        // Not done, so its 900 s and 100 kcal must stay out of every total.
        log(rowing, today, false, 100) { put("duration", 900) }
        // Done rowing, but exactly one day (86 400 000 ms) earlier, so it belongs to another day
        // and its 1200 s and 150 kcal are excluded.
        log(rowing, Timestamp.fromMillis(today.toMillis() - 86_400_000L), true, 150) { put("duration", 1200) }
        // The login work must succeed before any screen reads these logs locally.
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)

        // The training day's summary button opens it.
        val training = AppStart.launch(TrainingDetailsActivity::class.java.name,
            Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, today.toMillis())) as TrainingDetailsActivity
        // Waits for the details list to fill before tapping, so the button acts on loaded data.
        awaitUntil { training.adapter.itemCount == 4 }
        training.binding.trainingSummaryButton.performClick()
        // Launches the summary with the very intent the details screen started, so the selected
        // date arrives exactly as the app passes it.
        val activity = AppStart.launch(TrainingSummaryActivity::class.java.name, shadowOf(training).nextStartedActivity) as TrainingSummaryActivity
        awaitUntil { activity.binding.summaryList.childCount > 0 }

        val texts = AppStart.screenText(activity)
        assertEquals(3, activity.binding.summaryList.childCount)
        // Bench gives 3:30 and today's done rowing gives 10:00, for 13:30. The undone 15:00 or
        // yesterday's 20:00 would change it. Trimming makes surrounding whitespace irrelevant.
        assertTrue(texts.toString(), texts.any { it.trim() == "13:30" })
        // 40 + 80 = 120. Counting the undone log would give 220, and also counting yesterday's
        // would give 270.
        assertTrue(texts.toString(), texts.contains("120 kcal"))
        // Two activities are both done and dated today.
        assertTrue(texts.toString(), texts.any { it.trim() == "2" })
        // No GPS session: no route.
        assertEquals(View.GONE, activity.binding.mapView.visibility)
    }

    @Test
    fun theMuscleOverviewRowIsAddedWhenSwitchedOn() {
        AppStart.application()
        // Stored as the current user id, matching the userId of the row logged next.
        VelratoAppBase.prefs.putValue("profile.userid", 4714)
        logActivity(4714, day, true, 600, 80)
        val activity = AppStart.launch(TrainingSummaryActivity::class.java.name,
            Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day)) as TrainingSummaryActivity
        // Polls for up to 10 s. Each round idles the main looper so results posted from background
        // work are delivered, then sleeps to give that work time.
        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.summaryList.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        activity.binding.muscleOverviewRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.binding.muscleOverviewSwitch.isChecked)
        // Switching the overview on adds one row to the three shown before.
        assertEquals(4, activity.binding.summaryList.childCount)
        // The added item comes last and is the checked one.
        assertTrue(activity.presenter.summaryItems.last().isChecked)
    }
}
