/*
 * Runs the login and activity sync workers end to end under Robolectric against AppStart.server.
 * Each test creates a user, logs activities on the server, runs a sync through SyncWorkerRun and
 * then checks the local actinst rows, a screen's adapter, or what the server received back. The
 * first test also seeds a local row with unsent changes before syncing; the second logs in through
 * NewUser, whose login runs the download.
 */
package velrato.android.activity_core.domain.sync.activity

import androidx.work.WorkInfo
import android.content.Intent
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivitiesItem
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity
import velrato.android.virtuagym.start.server.PushServiceStandIn

/**
 * Activities logged elsewhere reach the diary through the login sync; a row with unsent changes keeps
 * them; the values a downloaded activity holds go back to the server unchanged when it is sent again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushServiceStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class ActivityDownloadTest {

    @Test
    fun anActivityLoggedOnTheWebReachesTheDiaryAndUnsentChangesStay() {
        // nanoTime keeps the email unique, so each run gets a fresh server account.
        val email = "web${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        // The returned definition id is the act_id of every activity logged below.
        val rowing = AppStart.server.addActivityDefinition(JSONObject().put("name", "Rowing").put("type", 2))
        val day = Timestamp.now().withTime(12, 0, 0)
        // A finished 900 s activity with empty reps on the given day; the timestamp is sent in
        // seconds.
        fun logged(kcal: Int, on: Timestamp = day) = JSONObject().put("act_id", rowing).put("timestamp", on.toSeconds()).put("done", true)
            .put("kcal", kcal).put("duration", 900).put("reps", org.json.JSONArray())
        // Exists only on the server, so the sync has to create it locally.
        AppStart.server.logActivity(email, logged(120).put("client_id", "web-1"))
        // Changed here and refused by the server (no definition), so still unsent, while the web changed it too.
        val changedBoth = AppStart.server.logActivity(email, logged(80, day.plusDays(-3)).put("client_id", "both"))
        // The local copy of "both" is tied to the server item by its remote id, holds kcal 55
        // against the server's 80, has definition local id 0 and is dirty.
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insertActivity {
            put(ActivityTable.remoteIdColumn, changedBoth)
            put(ActivityTable.activityDefinitionLocalIdColumn, 0)
            put(ActivityTable.clientIdColumn, "both")
            put(ActivityTable.userIdColumn, user.getLong("id"))
            put(ActivityTable.timestampColumn, day.plusDays(-3).toMillis())
            put(ActivityTable.kcalColumn, 55)
            put(ActivityTable.dirtyColumn, 1)
            put(ActivityTable.deletedColumn, 0)
        }

        val run = SyncWorkerRun.run(FitnessSyncWorkerType.LOGIN_SYNC.type)
        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)

        // Rows read client_id|kcal|duration|done|dirty; CAST drops any decimal part of kcal,
        // IFNULL turns missing values into 0 and the descending order puts web-1 first. "both"
        // keeps its local 55 and stays dirty rather than taking the server's values.
        assertEquals(listOf("web-1|120|900|1|0", "both|55|0|0|1"), AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(
            "SELECT client_id, CAST(kcal AS INTEGER), IFNULL(duration, 0), IFNULL(done, 0), dirty FROM actinst ORDER BY client_id DESC", null
        ).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList() })
        val diary = AppStart.launch(DiaryActivity::class.java.name) as DiaryActivity
        // The diary fills its adapter asynchronously, so the test waits for an activities item.
        awaitUntil { diary.adapter.items.any { it is DiaryActivitiesItem } }
        // The title comes from the activity's definition, so finding Rowing shows the definition
        // is known locally after the sync.
        assertTrue(diary.adapter.items.filterIsInstance<DiaryActivitiesItem>().any { it.title == "Rowing" })
    }

    @Test
    fun finishingADownloadedTrainingSendsItsWeightsNotesDistanceAndRpeBack() {
        AppStart.application()
        val user = NewUser()
        val day = Timestamp.now().withTime(12, 0, 0)
        val squat = AppStart.server.addActivityDefinition(JSONObject().put("name", "Goblet squat").put("type", 1))
        val run = AppStart.server.addActivityDefinition(JSONObject().put("name", "Run").put("type", 2))
        // An unfinished squat with reps, weights, both notes, an RPE and order 1; the order values
        // later tell the two server items apart.
        AppStart.server.logActivity(user.email, JSONObject().put("act_id", squat).put("timestamp", day.toSeconds()).put("done", false)
            .put("kcal", 0).put("duration", 0).put("reps", JSONArray(listOf(12, 10))).put("weights", JSONArray(listOf(40.0, 42.5)))
            .put("note", "Back straight").put("personal_note", "Felt strong").put("rpe", 4).put("order", 1))
        // An unfinished run whose distance and speed are checked after it is sent.
        AppStart.server.logActivity(user.email, JSONObject().put("act_id", run).put("timestamp", day.toSeconds()).put("done", false)
            .put("kcal", 90).put("duration", 600).put("distance", 1.5).put("speed", 9.0).put("order", 2))
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)

        val screen = AppStart.launch(TrainingDetailsActivity::class.java.name, Intent().putExtra(Navigator.EXTRA_SELECTED_DATE, day.toMillis())) as TrainingDetailsActivity
        // Waits for the screen to load; 3 is the item count it reaches with these two activities.
        awaitUntil { screen.adapter.itemCount == 3 }
        screen.binding.finishTrainingButton.performClick()
        // Finishing ends by starting another activity, so its appearance shows the finish action
        // has run before the sync.
        awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.ACTIVITY_SYNC.type).state)

        // Sorting by order fixes which item destructures to the squat and which to the run.
        val (sentSquat, sentRun) = AppStart.server.userItems(user.email, "activity/instance").sortedBy { it.getInt("order") }
        assertTrue(sentSquat.getBoolean("done") && sentRun.getBoolean("done"))
        assertEquals(listOf(40.0, 42.5), sentSquat.getJSONArray("weights").let { w -> (0 until w.length()).map { w.getDouble(it) } })
        // rpe is read with getString, so the check accepts "4" whether the server holds it as text
        // or a number.
        assertEquals(listOf("Back straight", "Felt strong", "4"), listOf(sentSquat.getString("note"), sentSquat.getString("personal_note"), sentSquat.getString("rpe")))
        assertEquals(1.5, sentRun.getDouble("distance"), 0.001)
        assertEquals(9.0, sentRun.getDouble("speed"), 0.001)
    }
}
