/*
 * Selects a coach client in the local store, adds CoachClientAccountFragment to a bare
 * FragmentActivity and waits until its info card has rows. Each row is one TextView: a heading, a
 * line break, then the value. Pressing unsubscribe opens a confirmation dialog, and its OK button
 * finishes the activity. Afterwards the repository, wired to the same mapper used to select the
 * client, finds no selected client.
 */
package velrato.android.virtuagym.presentation.screen.coach

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCard
import velrato.android.virtuagym.presentation.widget.card.coach.product.ClubMemberProStatusCardPresenter
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.virtuagym.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle

/** The account tab of a coach client: its details, and unsubscribing the client after a confirmation. */
@RunWith(RobolectricTestRunner::class)
class CoachClientAccountTest {

    private val clientMapper = CoachClientMapper()
    /**
     * The repository gets the same mapper instance that selectCoachClient uses in setUp.
     */
    private val repository = CoachClientRepository().apply { coachClientMapper = clientMapper }

    @Before
    fun setUp() {
        AppStart.application()
        AppStart.online()
        // The address given here is what the address row is checked against below.
        selectCoachClient(coachClient(remoteUserId = 78L, streetName = "Damrak 1", zipcode = "1012 LG", city = "Amsterdam"), clientMapper)
    }

    @Test
    fun showsTheClientAndUnsubscribesItAfterConfirming() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CoachClientAccountFragment()
        // commitNow runs the transaction at once, so the fragment's binding exists on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val card = fragment.binding.clientInfoCard
        // The card is filled after loading, so the rows are read only once it has children.
        settle { card.childCount > 0 }

        val rows = (0 until card.childCount).map { (card.getChildAt(it) as TextView).text.toString() }
        // The general info row must read exactly the heading, a line break and the client's name.
        assertTrue(rows.contains(activity.getString(R.string.client_info_general_info) + "\nAnna Jansen"))
        // startsWith leaves room for the zipcode and city that follow the street in the same row.
        assertTrue(rows.any { it.startsWith(activity.getString(R.string.client_info_address) + "\nDamrak 1") })

        fragment.binding.unsubscribeButton.performClick()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<Button>(R.id.dialog_ok)!!.performClick()
        // Confirming the prompt must end with the activity finishing. settle waits for that
        // instead of checking it at once.
        settle { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The selected client has been removed from the local store, so nothing is found.
        assertNull(runBlocking { repository.findSelectedCoachClient() })
    }
}
