/*
 * Checks that the advanced client editor round-trips the client's own member id. setUp selects a
 * client whose own id is M-1. The test waits for the form to show it, changes it to M-2 and saves
 * from the menu, then reads the record back through a separate CoachClientRepository.
 */
package velrato.android.virtuagym.presentation.screen.coach

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientAdvancedActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle

/** The selected client's own member id (the club's id for the client) is shown and the edited one saved. */
@RunWith(RobolectricTestRunner::class)
class EditClientAdvancedTest {

    private val repository = CoachClientRepository().apply { coachClientMapper = CoachClientMapper() }

    @Before
    fun setUp() {
        AppStart.application()
        selectCoachClient(coachClient(remoteMemberId = 77L, remoteUserId = 78L, ownId = "M-1"))
    }

    @Test
    fun theOwnMemberIdIsShownAndTheEditedOneSaved() {
        val activity = AppStart.launch(EditClientAdvancedActivity::class.java.name) as EditClientAdvancedActivity
        val form = activity.getAdvancedForm()
        // The form fills asynchronously; settle waits for the stored id before the assertion.
        settle { form.ownMemberId == "M-1" }
        assertEquals("M-1", form.ownMemberId)

        form.ownMemberId = "M-2"
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val saved = runBlocking { repository.findSelectedCoachClient() }!!
        assertEquals("M-2", saved.ownId)
        // The first name from coachClient's defaults survives the save, showing that only the
        // edited field changed.
        assertEquals("Anna", saved.firstName)
    }
}
