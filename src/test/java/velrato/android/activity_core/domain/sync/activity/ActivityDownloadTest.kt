package velrato.android.activity_core.domain.sync.activity

import androidx.work.WorkInfo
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
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity
import velrato.android.virtuagym.start.server.PushServiceStandIn

/** Activities logged elsewhere reach the diary through the login sync; a row with unsent changes keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushServiceStandIn::class], instrumentedPackages = ["com.google.firebase.messaging"])
class ActivityDownloadTest {

    @Test
    fun anActivityLoggedOnTheWebReachesTheDiaryAndUnsentChangesStay() {
        val email = "web${System.nanoTime()}@example.com"
        val user = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        val rowing = AppStart.server.addActivityDefinition(JSONObject().put("name", "Rowing").put("type", 2))
        val day = Timestamp.now().withTime(12, 0, 0)
        fun logged(kcal: Int, on: Timestamp = day) = JSONObject().put("act_id", rowing).put("timestamp", on.toSeconds()).put("done", true)
            .put("kcal", kcal).put("duration", 900).put("reps", org.json.JSONArray())
        AppStart.server.logActivity(email, logged(120).put("client_id", "web-1"))
        // Changed here and refused by the server (no definition), so still unsent, while the web changed it too.
        val changedBoth = AppStart.server.logActivity(email, logged(80, day.plusDays(-3)).put("client_id", "both"))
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

        assertEquals(listOf("web-1|120|900|1|0", "both|55|0|0|1"), AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery(
            "SELECT client_id, CAST(kcal AS INTEGER), IFNULL(duration, 0), IFNULL(done, 0), dirty FROM actinst ORDER BY client_id DESC", null
        ).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList() })
        val diary = AppStart.launch(DiaryActivity::class.java.name) as DiaryActivity
        awaitUntil { diary.adapter.items.any { it is DiaryActivitiesItem } }
        assertTrue(diary.adapter.items.filterIsInstance<DiaryActivitiesItem>().any { it.title == "Rowing" })
    }
}
