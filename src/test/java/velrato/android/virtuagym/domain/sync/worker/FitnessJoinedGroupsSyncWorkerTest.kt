/*
 * Checks the joined-groups sync end to end. A new user joins a club with two joinable groups on
 * the server and joins one of them, while a stale local group row is still marked as a member. The
 * sync is enqueued directly through SyncWorkerManager.enqueueUniqueWork with KEEP. The test then
 * polls WorkManager for that unique work until it finishes or ten seconds pass, idling the main
 * looper each round. Afterwards fitgroup must hold the joined group with is_member 1 and the stale
 * row with is_member 0, and no row for the group that was not joined.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.os.Looper
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.jsonmodel.GroupJoinRequestBody
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub

/** The joined-groups sync, run by WorkManager against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FitnessJoinedGroupsSyncWorkerTest {

    /**
     * Built with the test instance, so the application is running before any sign-up.
     */
    private val app = AppStart.application()
    private val retrofitApiClient = AppStart.retrofitApiClient()

    @Test
    fun theJoinedGroupsAreStoredAndALeftGroupIsNoLongerMarkedJoined() {
        val email = "grouped${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        val runners = AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Morning runners").put("joinable", true))
        AppStart.server.addClubItem("group", clubId, JSONObject().put("name", "Yoga").put("joinable", true))
        // Only "Morning runners" is joined. "Yoga" stays unjoined and must not appear in fitgroup.
        runBlocking { retrofitApiClient.getGroupApiClient().joinGroup(runners, 0, GroupJoinRequestBody(1)) }
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        // The server does not list this local group, so the sync must turn its membership flag
        // from 1 to 0.
        db.execSQL("INSERT INTO fitgroup (group_id, name, is_member) VALUES (1, 'Left long ago', 1)")

        // KEEP leaves any already queued work of the same unique name in place instead of starting
        // a second one.
        SyncWorkerManager().apply { context = app }.enqueueUniqueWork(FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type, ExistingWorkPolicy.KEEP)

        val end = System.currentTimeMillis() + 10_000
        var state: WorkInfo.State? = null
        // Loops until the work reaches a finished state or the 10 s limit passes. On timeout,
        // state holds the last value seen and the assertion below fails.
        while (state?.isFinished != true && System.currentTimeMillis() < end) {
            // Idling the main looper lets anything posted to it run under Robolectric.
            shadowOf(Looper.getMainLooper()).idle()
            // lastOrNull takes the newest info for the unique name and gives null before any is
            // enqueued.
            state = WorkManager.getInstance(app).getWorkInfosForUniqueWork(FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type.syncType.type)
                .get().lastOrNull()?.state
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val rows = db.rawQuery("SELECT name, is_member FROM fitgroup ORDER BY name", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getInt(1)}" else null }.toList()
        }
        // ORDER BY name puts "Left long ago" before "Morning runners".
        assertEquals(listOf("Left long ago|0", "Morning runners|1"), rows)
    }
}
