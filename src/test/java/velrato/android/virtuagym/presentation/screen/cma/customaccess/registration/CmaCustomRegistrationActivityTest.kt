/*
 * Opens the registration screen from the register button of CmaAccessActivity and checks the empty
 * form's hints. It fills in member id, birth date, email and password, then presses register. For
 * a new address the account is made, the club member gets the new user id, and the home screen
 * starts. For an address that already has an account, the screen passes on a
 * CmaCustomRegistrationInfo to CmaCustomLoginActivity, and signing in there connects the member as
 * well. AccessPresenter.Settings is static, so it is reset after each test.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration

import android.os.Looper
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.loginSyncEnd
import java.util.Calendar

/**
 * The club app's registration, opened by the register button of its entry screen, makes an account
 * for the club member on the server and logs in; an address that has an account goes on to the
 * login-and-connect screen.
 */
@RunWith(RobolectricTestRunner::class)
class CmaCustomRegistrationActivityTest {

    private val clubId = 25848L

    @After
    fun leaveTheClubAppsAccess() {
        // The setting is static and outlives the test. Resetting it after each test makes the next
        // test start with the club app's access off.
        AccessPresenter.Settings.cmaAccessEnabled = false
    }

    /** Opens the screen from the club app's entry and fills it in; the birth date through its picker, opened by focusing the field. */
    private fun register(email: String, memberId: String): CmaCustomRegistrationActivity {
        AppStart.online()
        val entry = AppStart.launch(CmaAccessActivity::class.java.name) as CmaAccessActivity
        entry.binding.registerButton.performClick()
        val opened = shadowOf(entry).nextStartedActivity
        // The intent the entry screen started is launched for real, so the registration screen
        // gets the same extras the entry put in it.
        val activity = AppStart.launch(opened.component?.className, opened) as CmaCustomRegistrationActivity
        // The empty form shows its fields' hints and its button's word.
        assertEquals(listOf(R.string.cma_member_id_hint, R.string.settings_birthday, R.string.email, R.string.access_password_hint, R.string.access_sign_up).map(activity::getString),
            with(activity.binding) { listOf(this.memberId.hint, birthday.hint, emailEditText.editText.hint, passwordEditText.editText.hint, registerButton.text).map { "$it" } })
        // The birthday field is not typed into. Focusing it shows a DatePickerDialog, and the date
        // 4 May 1990 is chosen there and confirmed with its OK button.
        activity.binding.memberId.setText(memberId)
        activity.binding.birthday.requestFocus()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.setChosenDate(Calendar.getInstance().apply { set(1990, Calendar.MAY, 4) })
        picker.findViewById<Button>(R.id.dialog_ok).performClick()
        activity.binding.emailEditText.setInputText(email)
        activity.binding.passwordEditText.setInputText("secret123")
        // The click starts the server requests, and the method returns without waiting. Each test
        // waits for its own outcome.
        activity.binding.registerButton.performClick()
        return activity
    }

    @Test
    fun theMemberRegistersAndLogsIn() {
        val email = "club-app-newcomer@example.com"
        // No signUp comes first, so the address is new and registration makes the account.
        AppStart.server.addClub("Club app gym", clubId = clubId)
        AppStart.server.addClubMember(clubId, mapOf("member_id" to "M-300"))

        val activity = register(email, "M-300")

        // peek keeps the home intent queued, so nothing is taken from the activity's started list
        // before the assertion.
        awaitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == Navigator.HOME }
        assertEquals(Navigator.HOME, shadowOf(activity).peekNextStartedActivity()?.component?.className)
        assertEquals(AppStart.server.userId(email), AppStart.server.clubMembers(clubId)
            .single { it.getJSONObject("identifiers").optString("member_id") == "M-300" }.getLong("user_id"))
        // The login sync this login started ends here: run on into the next test, it would store its user there.
        loginSyncEnd()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAddressInUseGoesOnToLoginAndConnectAndLogsIn() {
        val email = "club-app-known@example.com"
        // Signing up first makes the address one that has an account. That sends registration on
        // to the login screen instead of making an account.
        AppStart.signUp(email)
        AppStart.server.addClub("Harbour Gym", clubId = clubId)
        AppStart.server.addClubMember(clubId, mapOf("member_id" to "M-301"))

        val activity = register(email, "M-301")

        awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue, so the login screen's own started
        // intents are not mixed with it later.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CmaCustomLoginActivity::class.java.name, next.component?.className)
        val info = next.getSerializableExtra("extra_registration_info") as CmaCustomRegistrationInfo
        // The club name in the info matches the name the server holds for clubId, and the member
        // id typed in the form is carried under type member_id.
        assertEquals("Harbour Gym", info.clubName)
        assertEquals("M-301", info.guid.first { it.type == "member_id" }.value)

        val login = AppStart.launch(next.component?.className, next) as CmaCustomLoginActivity
        assertEquals(listOf(R.string.login_and_connect, R.string.access_sign_up, R.string.access_forgot_password).map(login::getString),
            with(login.binding) { listOf(signInButton, createNewAccountButton, forgotPasswordButton).map { it.text.toString() } })
        // The login screen uses the password carried in the info from the registration form, so
        // pressing sign in is enough to log in and connect.
        login.binding.signInButton.performClick()
        awaitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == Navigator.HOME }
        assertEquals(AppStart.server.userId(email), AppStart.server.clubMembers(clubId)
            .single { it.getJSONObject("identifiers").optString("member_id") == "M-301" }.getLong("user_id"))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
