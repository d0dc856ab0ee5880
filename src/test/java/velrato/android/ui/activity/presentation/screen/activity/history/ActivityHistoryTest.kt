/*
 * Robolectric tests that seed the app database with an exercise definition and logged results,
 * open the exercise history screen for that definition, and then check its list and on-screen
 * text. Loading is asynchronous, so each test pumps the main looper until the list adapter has
 * items before it asserts. The first test checks which rows appear and in what order. The second
 * checks how a cardio duration is written. Each test calls AppStart.application() first, before it
 * dereferences the database helper or writes prefs.
 */
package velrato.android.ui.activity.presentation.screen.activity.history

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.insertActivity

/** The exercise history lists the user's done results of that exercise, newest first. */
@RunWith(RobolectricTestRunner::class)
class ActivityHistoryTest {

    /**
     * Inserts one activity row for the given user and definition. done is stored as 1 or 0, dirty
     * as 0, and reps and weights go in as the comma-separated strings passed.
     */
    private fun logActivity(userId: Int, definitionId: Long, timestamp: Long, done: Boolean, reps: String, weights: String) {
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, definitionId)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.doneColumn, if (done) 1 else 0)
            put(ActivityTable.timestampColumn, timestamp)
            put(ActivityTable.repsColumn, reps)
            put(ActivityTable.weightsColumn, weights)
        }
    }

    @Test
    fun listsThePastResultsOfTheExercise() {
        AppStart.application()
        val userId = 4711
        // Every row below is logged under this same id, so the screen's user and the rows' user
        // agree.
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        AsyncDatabaseOperation.databaseHelper!!.writableDatabase.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, 501L)
            put(ActivityDefinitionTable.NAME, "Bench press")
            put(ActivityDefinitionTable.TYPE, 1)
        })
        // Of these four rows, only 1_000 and 2_000 are done results of definition 501. The 3_000
        // row is not done and the 4_000 row belongs to 502, which is why the expected list has two
        // items.
        logActivity(userId, 501, 1_000, true, "12,10", "40,45")
        logActivity(userId, 501, 2_000, true, "8", "50")
        logActivity(userId, 501, 3_000, false, "6", "60")
        logActivity(userId, 502, 4_000, true, "20", "10")

        // The screen is opened with the remote id extra 501, the same value stored as
        // ActivityDefinitionTable.ID above.
        val activity = AppStart.launch(ActivityHistoryActivity::class.java.name,
            Intent().putExtra("extra_activity_definition_remote_id", 501L)) as ActivityHistoryActivity
        val list = activity.binding.activityHistoryVerticalList
        val end = System.currentTimeMillis() + 10_000
        // Idles the looper and sleeps until the adapter has items or ten seconds pass. A timeout
        // is not raised here; the assertions below fail instead.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs anything posted after the first items arrived.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, activity.listAdapter.itemCount)
        // Newest first puts the 2_000 row's [8] ahead of the 1_000 row's "12,10", parsed to [12,
        // 10].
        assertEquals(listOf(listOf(8), listOf(12, 10)), activity.listAdapter.items.map {
            (it.item.typeData as velrato.android.ui.activity.presentation.screen.activity.history.model.ActivityHistoryItem.StrengthTypeData).reps
        })
        val texts = AppStart.screenText(activity)
        // The message is all screen text, so a failure shows what was rendered instead of "12 x".
        assertEquals(texts.toString(), true, texts.any { it.trim() == "12 x" })
    }

    @Test
    fun aCardioResultOfHalfAMinuteUnderTwoHoursReadsAsTwoHours() {
        AppStart.application()
        val userId = 4711
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        db.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, 601L)
            put(ActivityDefinitionTable.NAME, "Rowing")
            // TYPE 0 here, against 1 for the strength exercise in the first test.
            put(ActivityDefinitionTable.TYPE, 0)
        })
        db.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 601L)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.doneColumn, 1)
            put(ActivityTable.timestampColumn, 1_000L)
            // The duration is in seconds. 7170 = 7200 − 30, which is 1 h 59 min 30 s.
            put(ActivityTable.durationColumn, 7170)
        }

        val activity = AppStart.launch(ActivityHistoryActivity::class.java.name,
            Intent().putExtra("extra_activity_definition_remote_id", 601L)) as ActivityHistoryActivity
        val end = System.currentTimeMillis() + 10_000
        // Same bounded wait as the first test, with the adapter read through the binding on each
        // pass.
        while ((activity.binding.activityHistoryVerticalList.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // 1 h 59 min 30 s rounds up to the full hour rather than to "1h 60m"
        val texts = AppStart.screenText(activity)
        assertEquals(texts.toString(), true, texts.any { it.trim() == "2h 0m" })
    }
}
