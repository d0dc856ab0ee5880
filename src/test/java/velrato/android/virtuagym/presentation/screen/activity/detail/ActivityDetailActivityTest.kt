/*
 * Robolectric tests of the exercise detail screen, each seeding the app database with a Deadlift
 * definition and activity rows and then launching the screen through AppStart. logActivity writes
 * a row and returns its local id, and open() passes that id to the screen with definition id 701;
 * every row and the definition share 701 so they refer to the same exercise. Each test sets the
 * profile user id in prefs before opening and calls AppStart.application() before touching db,
 * either directly or through open(). Assertions read presenter state and bound views only after a
 * polled condition holds.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.detail.view.ActivityDetailActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity

/** The exercise detail shows an exercise with the user's earlier results of it, and adds a new one. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailActivityTest {

    /**
     * This is a getter, so the helper's writable database is fetched on each use; the !! throws if
     * AsyncDatabaseOperation has no helper yet.
     */
    private val db get() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    /**
     * Inserts one row for definition 701 and returns the id from insertActivity; timestamp fills
     * both the modified and timestamp columns, and done is stored as 1 or 0.
     */
    private fun logActivity(userId: Int, timestamp: Long, done: Boolean, reps: String): Long =
        db.insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, 701L)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.modifiedColumn, timestamp)
            put(ActivityTable.doneColumn, if (done) 1 else 0)
            put(ActivityTable.timestampColumn, timestamp)
            put(ActivityTable.repsColumn, reps)
            // One weight of 40 per comma-separated rep, so "10,10" gives "40,40" and "12,12,12"
            // gives "40,40,40".
            put(ActivityTable.weightsColumn, reps.split(",").joinToString(",") { "40" })
        }

    private fun open(localId: Long, opening: Intent? = null): ActivityDetailActivity {
        AppStart.application()
        // The definition row is inserted on every call with the same ID 701 that logActivity and
        // the remote id extra use, and its name is the toolbar title the tests expect.
        db.insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, 701L)
            put(ActivityDefinitionTable.NAME, "Deadlift")
            put(ActivityDefinitionTable.TYPE, 1)
        })
        val intent = Intent().putExtra("extra_activity_local_id", localId)
            .putExtra("extra_activity_definition_remote_id", 701L)
            .putExtra("extra_activity_flow_config", ActivityFlowConfig.Builder().build())
        // A given opening intent replaces the built one, so localId and the extras above then go
        // unused.
        return AppStart.launch(ActivityDetailActivity::class.java.name, opening ?: intent) as ActivityDetailActivity
    }

    @Test
    fun showsTheExerciseAndItsHistory() {
        AppStart.application()
        val userId = 4712
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        // Two done rows at timestamps 1000 and 2000 act as history; the row that is not done,
        // stamped now, is the one opened.
        logActivity(userId, 1_000, true, "10,10")
        logActivity(userId, 2_000, true, "8")
        val planned = logActivity(userId, System.currentTimeMillis(), false, "12,12,12")

        val activity = open(planned)
        awaitUntil { activity.binding.historyWidget.presenter.data != null }

        assertEquals("Deadlift", activity.binding.toolbar.title.toString())
        assertEquals(View.VISIBLE, activity.binding.historyWidget.visibility)
        assertNotNull(activity.binding.historyWidget.presenter.data)
        // Three sets, because the opened row's reps are "12,12,12".
        assertEquals(3, activity.presenter.activityEditableData.sets.size)
    }

    @Test
    fun theExerciseComesWithItsStoredInstructions() {
        AppStart.application()
        VelratoAppBase.prefs.putValue("profile.userid", 4714)
        // Two instruction rows for definition 701, expected back in insertion order.
        listOf("Hinge at the hips", "Keep the back flat").forEach { line ->
            db.insert(ActivityInstructionTable.TABLE_NAME, null, ContentValues().apply {
                put(ActivityInstructionTable.DEFINITION_ID, 701L)
                put(ActivityInstructionTable.INSTRUCTION, line)
            })
        }
        val activity = open(logActivity(4714, System.currentTimeMillis(), false, "5"))
        awaitUntil { activity.binding.toolbar.title?.toString() == "Deadlift" }

        assertEquals(listOf("Hinge at the hips", "Keep the back flat"),
            activity.presenter.activityEditableData.definition.instructions.map { it.text })
    }

    @Test
    fun aNewExerciseIsHandedBackToTheCallerToAdd() {
        VelratoAppBase.prefs.putValue("profile.userid", 4713)
        // Local id 0 matches no inserted row, and for it the test expects the history widget to be
        // gone.
        val activity = open(0L)
        awaitUntil { activity.binding.historyWidget.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.historyWidget.visibility)

        activity.binding.actionButton.performClick()
        // Runs the tasks the click posted to the main looper before the finishing state and result
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val data = shadowOf(activity).resultIntent.getSerializableExtra("extra_editable_data") as ActivityEditableData
        // The returned definition id equals the 701 passed as the definition remote id extra.
        assertEquals(701L, data.activity.activityDefinitionId)
    }

    @Test
    fun aSetAddedToATimedExerciseIsEditedInSeconds() {
        AppStart.application()
        VelratoAppBase.prefs.putValue("profile.userid", 4717)
        val planned = logActivity(4717, System.currentTimeMillis(), false, "30,30")
        // Stores the set type as the SECONDS enum ordinal on the planned row before the screen is
        // opened.
        db.update(ActivityTable.tableName, ContentValues().apply { put(ActivityTable.setTypeColumn, SetType.SECONDS.ordinal) },
            "_id = ?", arrayOf(planned.toString()))
        val activity = open(planned)
        // Waits for both stored sets from "30,30" and for the set-collection listener, since the
        // next step calls it through !!.
        awaitUntil { activity.presenter.activityEditableData.sets.size == 2 && activity.binding.strengthDataCollection.listener != null }

        activity.binding.strengthDataCollection.listener!!.onAddSetClicked()

        // Adding a set starts another screen whose extra holds the data: the 2 stored sets plus 1
        // gives 3, and the SECONDS type is kept.
        val data = shadowOf(activity).nextStartedActivity.getSerializableExtra("extra_editable_data") as ActivityEditableData
        assertEquals(3, data.sets.size)
        assertEquals(SetType.SECONDS, data.setType)
    }

    @Test
    fun aChallengeOnOneExerciseOpensItsDetailReadyToLog() {
        VelratoAppBase.prefs.putValue("profile.userid", 4716)
        val challenge = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigator starts its intent from a plain, set-up Activity; that started intent is
        // captured and used unchanged as the detail screen's intent, so the -1 local id is never
        // read.
        Navigator().apply { activity = challenge }.openChallengeLogActivity(701L)

        val activity = open(-1L, shadowOf(challenge).nextStartedActivity)
        awaitUntil { activity.binding.toolbar.title?.toString() == "Deadlift" }

        assertEquals("Deadlift", activity.binding.toolbar.title.toString())
        assertNotNull(activity.flowConfig)
    }
}
