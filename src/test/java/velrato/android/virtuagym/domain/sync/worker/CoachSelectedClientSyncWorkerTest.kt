/*
 * Checks the coach selected-client sync worker. After a coach's login sync, selecting a client and
 * running the worker brings in that client's notes and medical info. A note edited on the phone
 * and marked dirty keeps its local title. rows flattens each result row into a "|"-joined string
 * of its columns, so whole query results compare as string lists.
 */
package velrato.android.virtuagym.domain.sync.worker

import android.content.ContentValues
import androidx.work.WorkInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.virtuagym.start.AppStart

/** The coach's selected-client sync against the server stand-in: the selected client's data. */
@RunWith(RobolectricTestRunner::class)
class CoachSelectedClientSyncWorkerTest {

    private fun db() = AsyncDatabaseOperation.databaseHelper!!.writableDatabase

    private fun rows(sql: String): List<String> = db().rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }.toList()
    }

    @Test
    fun theSelectedClientsDataComesInAndUnsentNotesStay() {
        val coach = CoachWithClient()
        val clientMemberId = coach.clientMemberId
        // Two server notes; the title of 42 is the one the dirty local row has to win against.
        coach.addNote(41, "Knee")
        coach.addNote(42, "Server title")
        AppStart.server.addClientData(coach.clubId, clientMemberId, "medical_info", JSONObject().put("medical_info_id", 7).put("question", "injuries").put("answer", "knee"))

        // The coach's login sync brought the client list in, and no client's data.
        val clientId = rows("SELECT _id FROM coach_client WHERE member_id = $clientMemberId").single()
        assertEquals(emptyList<String>(), rows("SELECT title FROM member_note"))

        // The stored value is the local coach_client row id read just above, not the client's
        // member id.
        VelratoAppBase.prefs.putLong(clientId.toLong(), "selected_coach_client.id")
        // Inserted before the run with dirty = 1, so the sync meets it as an unsent local change.
        db().insert(MemberNoteTable.TABLE_NAME, null, ContentValues().apply {
            put(MemberNoteTable.COLUMN_NOTE_ID, 42)
            put(MemberNoteTable.COLUMN_MEMBER_ID, clientMemberId)
            put(MemberNoteTable.COLUMN_TITLE, "Edited on the phone")
            put(MemberNoteTable.COLUMN_DIRTY, 1)
        })
        // Runs the worker of this type and gives back its WorkInfo.
        val run = SyncWorkerRun.run(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)

        // outputData is used as the assertion message, so a failed run shows what the worker
        // reported.
        assertEquals(run.outputData.toString(), WorkInfo.State.SUCCEEDED, run.state)
        assertEquals(listOf("41|Knee", "42|Edited on the phone"), rows("SELECT note_id, title FROM member_note WHERE member_id = $clientMemberId ORDER BY note_id"))
        assertEquals(listOf("injuries|knee"), rows("SELECT question, answer FROM medical_info WHERE member_id = $clientMemberId"))
    }
}
