package velrato.android.virtuagym.presentation.screen.coach.client.detail

import android.os.Looper
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.domain.sync.worker.CoachWithClient
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.domain.sync.worker.SyncWorkerRun
import velrato.android.virtuagym.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.virtuagym.start.AppStart

/** The coach's client detail screen opens and its selected-client sync brings the client's notes in. */
@RunWith(RobolectricTestRunner::class)
class CoachClientDetailActivityTest {

    @Test
    fun openingTheClientSyncsTheClientsData() {
        val coach = CoachWithClient()
        coach.addNote(51, "Shoulder")
        // The coach's client list comes in first (no client is selected yet).
        assertEquals(WorkInfo.State.SUCCEEDED, SyncWorkerRun.run(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type).state)
        val db = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        val clientId = db.rawQuery("SELECT _id FROM coach_client WHERE member_id = ${coach.clientMemberId}", null).use { it.moveToFirst(); it.getLong(0) }
        VelratoAppBase.prefs.putLong(clientId, "selected_coach_client.id")

        // Created without a layout pass: the performance tab's StatisticsCard can't be measured under Robolectric.
        val activity = Robolectric.buildActivity(CoachClientDetailActivity::class.java).create().get()
        val run = SyncWorkerRun.waitFor(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WorkInfo.State.SUCCEEDED, run.state)
        assertFalse(activity.isFinishing)
        val notes = db.rawQuery("SELECT title FROM member_note WHERE member_id = ${coach.clientMemberId}", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("Shoulder"), notes)
    }
}
