/*
 * A Robolectric test of the workout player over two planned exercises. It signs up and logs in a
 * user through AppStart, seeds two definitions and two not-done activity rows, and launches the
 * player with a flow config that pairs each row's local id with its definition's remote id. Each
 * tap on the done button moves on one set. The test polls the controls playlist, the screen text
 * and each row's done column, which isDone reads straight from the database, to check where the
 * player is.
 */
package velrato.android.virtuagym.presentation.screen.activity.player

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerFlowConfig
import velrato.android.common.presentation.navigation.flowconfig.ActivityPlayerItem
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.insertActivity

/** The player steps through a workout's sets as the user taps done, and marks each exercise done. */
@RunWith(RobolectricTestRunner::class)
class ActivityPlayerTest {

    /**
     * Fetches the helper's writable database on each call; the !! throws if no helper is set, so
     * it is used only after AppStart.application().
     */
    private fun database() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    /**
     * Writes a definition row keyed by its remote id; plan() and the player items refer to it by
     * that id.
     */
    private fun define(remoteId: Long, name: String) {
        database().insert(ActivityDefinitionTable.tableName, null, ContentValues().apply {
            put(ActivityDefinitionTable.ID, remoteId)
            put(ActivityDefinitionTable.NAME, name)
            put(ActivityDefinitionTable.TYPE, 1)
        })
    }

    /**
     * Inserts a row that is not done, not dirty and not deleted, stamped now; reps and rests are
     * comma lists with one entry per set, so "10,8" is two sets. Returns the new local id.
     */
    private fun plan(userId: Int, definitionId: Long, reps: String, rests: String): Long =
        database().insertActivity {
            put(ActivityTable.activityDefinitionLocalIdColumn, definitionId)
            put(ActivityTable.userIdColumn, userId)
            put(ActivityTable.dirtyColumn, 0)
            put(ActivityTable.deletedColumn, 0)
            put(ActivityTable.doneColumn, 0)
            put(ActivityTable.timestampColumn, System.currentTimeMillis())
            put(ActivityTable.repsColumn, reps)
            put(ActivityTable.restsAfterSetsColumn, rests)
        }

    /**
     * True only when the row exists and its done column is 1; an unknown id gives false because
     * moveToFirst fails, and use closes the cursor.
     */
    private fun isDone(localId: Long): Boolean =
        database().rawQuery("SELECT ${ActivityTable.doneColumn} FROM ${ActivityTable.tableName} WHERE ${ActivityTable.idColumn} = ?",
            arrayOf(localId.toString())).use { it.moveToFirst() && it.getInt(0) == 1 }

    @Test
    fun stepsThroughTheWorkoutAndMarksItDone() {
        AppStart.application()
        val email = "player${System.nanoTime()}@example.com"
        // The signed-up account's id is used both as the rows' user id and as the profile user id
        // in prefs.
        val userId = AppStart.signUp(email).getInt("id")
        AppStart.logIn(email)
        VelratoAppBase.prefs.putValue("profile.userid", userId)
        define(9101, "Squat")
        define(9102, "Push-up")
        val squat = plan(userId, 9101, "10,8", "0,0")
        val pushUp = plan(userId, 9102, "12", "0")
        val intent = Intent()
            .putExtra("extra_activity_player_flow_config",
                ActivityPlayerFlowConfig(listOf(ActivityPlayerItem(squat, 9101), ActivityPlayerItem(pushUp, 9102))))
            .putExtra("extra_activity_flow_config", ActivityFlowConfig.Builder().build())

        val player = AppStart.launch(ActivityPlayerActivity::class.java.name, intent) as ActivityPlayerActivity
        awaitUntil { player.binding.activityTitle.text.toString() == "Squat" }
        assertEquals("Squat", player.binding.activityTitle.text.toString())
        // The controls sheet is set up at its peek height.
        assertEquals(4, player.sheetBehavior.state)
        // "1/2" is Squat's first of its two sets; the screen text doubles as the failure message.
        assertTrue(AppStart.screenText(player).toString(), AppStart.screenText(player).contains("1/2"))

        // The first tap moves on to Squat's second set; the exercise is not done yet.
        player.bindingControls.playerDoneButton.performClick()
        // Playlist index 1 is Squat's second set, shown as "2/2".
        awaitUntil { player.presenter.controlsPresenter.playlist?.currentIndex == 1 && AppStart.screenText(player).contains("2/2") }
        assertEquals(false, isDone(squat))
        assertTrue(AppStart.screenText(player).contains("2/2"))

        // The second tap finishes Squat and moves on to the push-ups.
        player.bindingControls.playerDoneButton.performClick()
        awaitUntil { isDone(squat) && player.binding.activityTitle.text.toString() == "Push-up" }
        assertTrue(isDone(squat))
        // Pager item 1 is the second player item, Push-up.
        assertEquals(1, player.binding.activityDetailsPager.currentItem)

        // The last tap finishes the workout: the push-ups are done and the player returns its result.
        player.bindingControls.playerDoneButton.performClick()
        awaitUntil { player.isFinishing }
        assertTrue(isDone(pushUp))
        assertEquals(Activity.RESULT_OK, shadowOf(player).resultCode)
    }
}
