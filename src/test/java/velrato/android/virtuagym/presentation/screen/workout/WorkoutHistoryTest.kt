/*
 * Runs the workout history screen against plan definition, plan instance and activity rows written
 * directly to the database for a freshly signed-up user. The helper returns the user id, the
 * writable database and one plan definition id. Each test inserts plan instances of that plan,
 * launches the history screen and waits for one list entry. It lays the list out so view holders
 * exist, then taps the entry's remove button. The dialog option chosen next decides whether the
 * instance is marked deleted or the current instance ends before now, and the tests read that back
 * from the database.
 */
package velrato.android.virtuagym.presentation.screen.workout

import android.content.ContentValues
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil

/** The workout history lists the workouts the user followed; deleting all days of one takes it out. */
@RunWith(RobolectricTestRunner::class)
class WorkoutHistoryTest {

    /** A signed-up user who logged in, and the local "Full body" plan definition: the user's id, the database, the plan's id. */
    private fun signedInUserWithAPlan(): Triple<Int, android.database.sqlite.SQLiteDatabase, Long> {
        AppStart.application()
        val email = "history${System.nanoTime()}@example.com"
        // The id comes from the sign-up response; nanoTime keeps the email unique per run.
        val userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        // Kept in prefs as well as returned, so the screen and the inserted rows use the same user
        // id.
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // Only the name is set. insert returns the new row id, used as the plan's local id.
        val planId = db.insert(PlanDefinitionTable.tableName, null, ContentValues().apply { put(PlanDefinitionTable.nameColumn, "Full body") })
        return Triple(userId, db, planId)
    }

    @Test
    fun listsAFollowedWorkoutAndDeletesAllItsDays() {
        val (userId, db, planId) = signedInUserWithAPlan()
        // Began one day ago and runs for seven days, so the instance is under way now.
        val start = System.currentTimeMillis() - 86_400_000L
        val instanceId = db.insert(PlanInstanceTable.tableName, null, ContentValues().apply {
            put(PlanInstanceTable.userIdColumn, userId)
            put(PlanInstanceTable.planDefinitionLocalIdColumn, planId)
            put(PlanInstanceTable.startColumn, start)
            put(PlanInstanceTable.endColumn, start + 7 * 86_400_000L)
        })
        // One done activity on the start day, linked to the instance through its local id.
        db.insert(ActivityTable.tableName, null, ContentValues().apply {
            put(ActivityTable.activityDefinitionLocalIdColumn, 11)
            put(ActivityTable.planInstLocalIdColumn, instanceId)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.modifiedColumn, 0)
            put(ActivityTable.timestampColumn, start)
            put(ActivityTable.doneColumn, 1)
        })

        val activity = AppStart.launch(WorkoutHistoryActivity::class.java.name) as WorkoutHistoryActivity
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // One entry for the single followed instance.
        awaitUntil { activity.adapter.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertTrue(AppStart.screenText(activity).contains("Full body"))

        // Remove opens an options dialog. Its first item, picked next, leads to a confirmation.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.remove_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView!!.performItemClick(null, 0, 0)
        // Lets the confirmation dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val confirmation = ShadowDialog.getLatestDialog() as OkCancelDialog
        // OK is invoked directly on the dialog's listener.
        confirmation.listener!!.onOkClicked(confirmation)
        // Once the only entry is gone, the list hides and the no-content view appears.
        awaitUntil { list.visibility == android.view.View.GONE }

        assertEquals(android.view.View.GONE, list.visibility)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.no_content)!!.visibility)
        val deleted = db.rawQuery("SELECT ${PlanInstanceTable.deletedColumn} FROM ${PlanInstanceTable.tableName} WHERE _id = ?", arrayOf(instanceId.toString()))
            .use { it.moveToFirst(); it.getInt(0) }
        // Soft delete: the instance row stays, with deleted set to 1.
        assertEquals(1, deleted)
    }

    @Test
    fun deletingFromTodayLeavesAnEarlierFinishedInstanceAsItWas() {
        val (userId, db, planId) = signedInUserWithAPlan()
        // Local helper inserting an instance of the shared plan for this user, returning its row
        // id.
        fun instance(start: Long, end: Long) = db.insert(PlanInstanceTable.tableName, null, ContentValues().apply {
            put(PlanInstanceTable.userIdColumn, userId)
            put(PlanInstanceTable.planDefinitionLocalIdColumn, planId)
            put(PlanInstanceTable.startColumn, start)
            put(PlanInstanceTable.endColumn, end)
        })
        // Reads an instance's stored end back from the table.
        fun end(id: Long) = db.rawQuery("SELECT ${PlanInstanceTable.endColumn} FROM ${PlanInstanceTable.tableName} WHERE _id = ?", arrayOf(id.toString()))
            .use { it.moveToFirst(); it.getLong(0) }
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // Ended 33 days ago, long before today.
        val finished = instance(now - 40 * day, now - 33 * day)
        // Started yesterday and ends six days from now.
        val current = instance(now - day, now + 6 * day)

        val activity = AppStart.launch(WorkoutHistoryActivity::class.java.name) as WorkoutHistoryActivity
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Both instances belong to one plan, and the list shows a single entry.
        awaitUntil { activity.adapter.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Remove, then the dialog's second item (index 1), picked next, with no confirmation step
        // handled.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.remove_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView!!.performItemClick(null, 1, 1)
        // Waits until the current instance's end lies before the captured now.
        awaitUntil { end(current) < now }

        assertTrue(end(current) < now)
        // The finished instance keeps its end of exactly now minus 33 days.
        assertEquals(now - 33 * day, end(finished))
    }
}
