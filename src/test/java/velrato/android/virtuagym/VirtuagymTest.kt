/*
 * Sends the process to the background and back through ProcessLifecycleOwner's registry while a
 * screen is running. With a user signed in and online, the test polls until the server's new
 * activity definition reaches the local table and the from-background sync timestamp is set. With
 * nobody signed in, the default sync must have no unique work enqueued.
 */
package velrato.android.virtuagym

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.virtuagym.start.AppStart

/** The app coming back to the foreground starts the from-background sync of the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VirtuagymTest {

    /** The process goes to the background (its last screen stopped) and comes back. */
    private fun backgroundAndForeground() {
        // A started screen gives the process a foreground to leave and come back to.
        val screen = Robolectric.buildActivity(HelpSettingsActivity::class.java).setup()
        // The process lifecycle is cast to its registry so the test can send events directly.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_STOP then ON_START, in that order, is the round trip to the background and back.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        shadowOf(Looper.getMainLooper()).idle()
        // The screen is torn down only after the foreground event has been handled.
        screen.pause().stop().destroy()
    }

    /**
     * Returns the name of each local row with that definition id; generateSequence stops at the
     * first null, so a NULL name would end the list early.
     */
    private fun definitionNames(id: Long): List<String> =
        AsyncDatabaseOperation.databaseHelper!!.readableDatabase.rawQuery("SELECT name FROM activitydef WHERE actdefid = ?", arrayOf(id.toString())).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    @Test
    fun comingBackToTheForegroundSyncsTheSignedInUsersData() {
        val email = "foreground${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        // Sign-up and log-in come before going online.
        AppStart.online()
        VelratoAppBase.prefs.putValue("profile.userid", account.getInt("id"))
        // The returned id is the one the local table must hold after the sync.
        val lunge = AppStart.server.addActivityDefinition(JSONObject().put("name", "Lunge").put("type", 1)).toLong()

        backgroundAndForeground()

        // A 20-second deadline: the sync work runs on its own threads, so the loop idles the main
        // looper and sleeps in turn.
        val end = System.currentTimeMillis() + 20_000
        fun synced() = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC).getMillis() > 0
        // The loop waits for both the row and the timestamp; either one alone is not enough.
        while ((definitionNames(lunge).isEmpty() || !synced()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passes first, these assertions report the failure.
        assertEquals(listOf("Lunge"), definitionNames(lunge))
        assertTrue(synced())
    }

    @Test
    fun withNoUserSignedInNothingSyncs() {
        backgroundAndForeground()

        // get() blocks on the query; zero entries means no work was ever enqueued under the
        // default sync's unique name.
        assertEquals(0, WorkManager.getInstance(AppStart.application()).getWorkInfosForUniqueWork(SyncType.DEFAULT.type).get().size)
    }
}
