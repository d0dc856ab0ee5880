/*
 * Walks the two-step add-client stepper as a club coach. setUp creates a ClubCoach and keeps its
 * club and member ids. The first test shows that the first name gates the first step. It then
 * fills both steps and checks that the server holds the new member with the coach attached, and
 * that the local repository lists the client with phone and own id. The second test changes the
 * API setting after step one so the save fails, then checks that a MessageDialog appears and the
 * next button can be used again.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add

import android.view.ViewGroup
import android.widget.EditText
import com.stepstone.stepper.StepperLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.ClubCoach
import velrato.android.virtuagym.start.settle

/** Adding a client through the two steps makes it a member of the coach's club on the server and lists it. */
@RunWith(RobolectricTestRunner::class)
class AddClientActivityTest {

    private var clubId = 0L
    private var coachMemberId = 0L

    @Before
    fun setUp() {
        val coach = ClubCoach()
        clubId = coach.clubId
        coachMemberId = coach.memberId
    }

    @Test
    fun theStepsCreateTheClientOnTheServerAndListIt() {
        val activity = AppStart.launch(AddClientActivity::class.java.name) as AddClientActivity
        val stepper = activity.requireViewById<StepperLayout>(R.id.stepper_layout)
        // The next button is reached by child position inside the StepperLayout, so a change to
        // that library's layout would move it.
        val next = (stepper.getChildAt(1) as ViewGroup).getChildAt(1)
        // Local helper that sets the text of a field by id; requireViewById throws if the id is
        // not in the layout.
        fun type(id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)

        // The first name is required: the stepper stays on the basic info.
        type(R.id.last_name_field, "Visser")
        next.performClick()
        // Position 0 is the basic-info step; a failed validation keeps the stepper there.
        assertEquals(0, stepper.currentStepPosition)

        type(R.id.first_name_field, "Eva")
        type(R.id.email_field, "eva@example.com")
        type(R.id.phone_number, "0612345678")
        next.performClick()
        // With a first name present, the stepper moves on to step 1, where the member id is
        // entered.
        assertEquals(1, stepper.currentStepPosition)
        type(R.id.member_id, "M-17")
        // Next on the last step submits the client.
        next.performClick()

        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The new member is found by name among the club's members on the server; single fails if
        // there are no matches or more than one.
        val member = AppStart.server.clubMembers(clubId).single { it.toString().contains("Eva") }
        // The coach's member id must be the first entry of the member's coaches array.
        assertEquals(coachMemberId, member.getJSONArray("coaches").getLong(0))
        // Clients are listed for the logged-in user's id, taking up to 20 from offset 0.
        val listed = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }
            .getClients(VelratoAppBase.prefs.getInt("profile.userid"), null, 20, 0)
        assertEquals(listOf("Eva Visser"), listed.map { "${it.firstName} ${it.lastName}" })
        assertEquals("0612345678", listed.single().mobile)
        assertEquals("M-17", listed.single().ownId)
    }

    @Test
    fun aFailedSaveClosesTheLoadingDialogAndLetsTheCoachTryAgain() {
        val activity = AppStart.launch(AddClientActivity::class.java.name) as AddClientActivity
        val next = (activity.requireViewById<StepperLayout>(R.id.stepper_layout).getChildAt(1) as ViewGroup).getChildAt(1)
        activity.requireViewById<EditText>(R.id.first_name_field).setText("Eva")
        activity.requireViewById<EditText>(R.id.last_name_field).setText("Visser")
        activity.requireViewById<EditText>(R.id.email_field).setText("eva@example.com")
        next.performClick()
        // The server can't be reached when the client is sent.
        VelratoAppBase.prefs.setString("dev.domain_api", "http://127.0.0.1:1")
        // This click submits from the last step, after the API setting was changed, so only the
        // send fails, not the first step.
        next.performClick()

        settle { ShadowDialog.getLatestDialog() is MessageDialog }
        assertTrue(ShadowDialog.getLatestDialog() is MessageDialog)
        // An enabled next button means the coach can submit again without reopening the screen.
        assertTrue(next.isEnabled)
    }
}
