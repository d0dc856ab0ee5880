/*
 * Exercises the client bank editor against the test server. setUp signs up and logs in a fresh
 * coach, goes online and selects a client. It then registers a bank on the server for NL, with
 * bank code ABNA and its BIC. Each test types an IBAN through enterIban. The valid IBAN makes the
 * server check fill the BIC, and the form then saves into the client's record. The IBAN with a
 * changed last digit gets an invalid-number error on the field instead.
 */
package velrato.android.virtuagym.presentation.screen.coach

import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.virtuagym.presentation.screen.coach.client.edit.view.EditClientBankActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.TablesDatabase
import velrato.android.virtuagym.start.coachClient
import velrato.android.virtuagym.start.selectCoachClient
import velrato.android.virtuagym.start.settle

/** A coach edits a client's bank details; the IBAN is checked with the server, which names the BIC. */
@RunWith(RobolectricTestRunner::class)
class EditClientBankTest {

    private val clientMapper = CoachClientMapper()
    private val repository = CoachClientRepository().apply { coachClientMapper = clientMapper }

    @Before
    fun setUp() {
        AppStart.application()
        // nanoTime makes the address unique, so every run signs up a new account.
        val email = "coach${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        // Going online is needed because the IBAN check is a server call.
        AppStart.online()
        selectCoachClient(coachClient(remoteMemberId = 77L, remoteUserId = 78L), clientMapper)

        // The bank code ABNA inside the valid IBAN matches this entry, which supplies the BIC
        // asserted later.
        AppStart.server.addBank("NL", "ABNA", "ABNANL2A")
    }

    private fun enterIban(activity: EditClientBankActivity, iban: String): TextView {
        val field = activity.findViewById<TextView>(R.id.account_number)!!
        field.text = iban
        // Setting the text alone triggers no check; the field validates when it loses focus, so
        // its listener is called directly with hasFocus false.
        field.onFocusChangeListener.onFocusChange(field, false)
        return field
    }

    @Test
    fun checkedIbanFillsTheBicAndTheDetailsAreSaved() {
        val activity = Robolectric.buildActivity(EditClientBankActivity::class.java).setup().get()
        val form = activity.bankForm
        form.accountHolder = "A. Jansen"
        form.holderPlace = "Amsterdam"
        val field = enterIban(activity, "NL91ABNA0417164300")
        // The check answers asynchronously; settle waits until the BIC field is filled.
        settle { form.bicCode == "ABNANL2A" }
        assertEquals("ABNANL2A", form.bicCode)
        // A passing check leaves no error on the field.
        assertNull(field.error)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        settle { activity.isFinishing }

        val saved = runBlocking { repository.findSelectedCoachClient() }!!
        assertEquals("NL91ABNA0417164300", saved.bankAccountNumber)
        assertEquals("A. Jansen", saved.bankAccountHolder)
        assertEquals("Amsterdam", saved.bankAccountHolderPlace)
        assertEquals("ABNANL2A", saved.bicCode)
    }

    @Test
    fun ibanWithAWrongCheckIsMarkedInvalid() {
        val activity = Robolectric.buildActivity(EditClientBankActivity::class.java).setup().get()
        // Only the last digit differs from the valid IBAN, so the mod-97 check digits no longer
        // match.
        val field = enterIban(activity, "NL91ABNA0417164301")
        settle { field.error != null }
        assertEquals(activity.getString(R.string.account_number_invalid), field.error.toString())
    }
}
