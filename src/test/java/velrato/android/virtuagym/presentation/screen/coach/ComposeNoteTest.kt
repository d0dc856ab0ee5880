/*
 * Checks that composing a note stores it locally against the selected client. setUp starts the
 * application and selects a coach client with remote member 77. The test opens ComposeNoteActivity
 * with a NUTRITION type extra, waits for the client's name to load, types a message padded with
 * spaces and sends it from the options menu. Once the activity finishes, the note is read back
 * through a MemberNoteRepository built in the test, which reads the database the activity wrote
 * to.
 */
package velrato.android.virtuagym.presentation.screen.coach

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.db.note.MemberNoteRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import android.widget.EditText
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient

/** A coach writes a note on the selected client; it is stored on the device for the next sync. */
@RunWith(RobolectricTestRunner::class)
class ComposeNoteTest {

    /**
     * Repositories are built by hand with their mappers set as fields; the note repository also
     * needs the client repository wired in.
     */
    private val clientRepository = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }
    private val noteRepository = MemberNoteRepository().apply {
        memberNoteMapper = MemberNoteMapper()
        coachClientRepository = clientRepository
    }

    @Before
    fun setUp() {
        AppStart.application()
        // Selection happens before any activity starts, so the compose screen has a client to
        // load.
        selectCoachClient(coachClient(remoteMemberId = 77L, remoteUserId = 78L))
    }

    @Test
    fun sentNoteIsStoredOnTheSelectedClientWithTheChosenType() {
        val intent = Intent(AppStart.application(), ComposeNoteActivity::class.java)
            .putExtra(ComposeNoteActivity.ARGUMENT_MEMBER_NOTE_TYPE, MemberNoteType.NUTRITION)
        val activity = Robolectric.buildActivity(ComposeNoteActivity::class.java, intent).setup().get()
        val username = activity.findViewById<android.widget.TextView>(R.id.username)!!
        // The name is filled asynchronously, so the test polls until the view has text.
        awaitUntil { username.text.isNotEmpty() }
        assertEquals("Anna Jansen", username.text.toString())

        activity.findViewById<EditText>(R.id.message)!!.setText("  Less sugar after training  ")
        // Send goes through the options-menu handler, using a fake menu item that carries the send
        // id.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.send))
        awaitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Reads the first ten notes with no filter; single() fails if the send stored no note or
        // more than one.
        val note = noteRepository.getNotes(null, 0, 10).single()
        // The surrounding spaces were trimmed before storing.
        assertEquals("Less sugar after training", note.note)
        assertEquals(MemberNoteType.NUTRITION.technicalValue, note.type)
        // The note's member id is the selected client's remote member id, 77, not its user id 78.
        assertEquals(77L, note.memberId)
        assertTrue(note.isDirty)
    }
}
