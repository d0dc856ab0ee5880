/*
 * Launches the login-and-connect screen with a CmaCustomRegistrationInfo extra for an account
 * signed up on the server held by AppStart, then presses sign in. Three tests wait for an error in
 * the latest dialog: a password the account does not have, a member id the club does not hold, and
 * an address lookup pointed at a path that answers not found. The fourth test waits for the home
 * screen to start. It then checks that the club member record, the stored profile user id and the
 * login sync all point to the new account.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.awaitUntil
import velrato.android.virtuagym.start.loginSyncEnd

/**
 * The club app's login-and-connect screen checks the account's credentials with the server, looks up
 * the device's address (the address-lookup stand-in), connects the account to its club member and
 * logs in; wrong credentials show the login error.
 */
@RunWith(RobolectricTestRunner::class)
class CmaCustomLoginActivityTest {

    /**
     * Walks the latest dialog's view tree depth first and collects the text of every TextView,
     * which includes its buttons. It returns an empty list when no dialog has been shown, so the
     * checks below simply keep waiting.
     */
    private fun latestDialogText(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        return texts
    }

    @Test
    fun aWrongPasswordShowsTheLoginError() {
        AppStart.signUp("club-app-member@example.com")
        AppStart.online()
        // "wrong-password" differs from "secret123", the password the other tests log in with.
        val info = CmaCustomRegistrationInfo("club-app-member@example.com", "wrong-password", "Harbour Gym", listOf(ClubMemberIdentifier("member_id", "M-100")))
        val activity = AppStart.launch(CmaCustomLoginActivity::class.java.name, Intent().putExtra("extra_registration_info", info)) as CmaCustomLoginActivity

        activity.binding.signInButton.performClick()
        val error = activity.getString(R.string.signuplogin_login_error_message)
        // The text is compared with the string resource, so the test follows the app's wording.
        // The assertion repeats the check with the dialog's texts as its message.
        awaitUntil { error in latestDialogText() }
        assertTrue(latestDialogText().toString(), error in latestDialogText())
    }

    @Test
    fun aRefusedConnectionShowsItsError() {
        val email = "club-app-stranger@example.com"
        AppStart.signUp(email)
        AppStart.server.addClub("Club app gym", clubId = CMA_CUSTOM_CLUB_ID)
        AppStart.online()
        // No member with id M-404 is added to the club, so the connect request has nothing to link
        // the account to.
        val info = CmaCustomRegistrationInfo(email, "secret123", "Club app gym", listOf(ClubMemberIdentifier("member_id", "M-404")))
        val activity = AppStart.launch(CmaCustomLoginActivity::class.java.name, Intent().putExtra("extra_registration_info", info)) as CmaCustomLoginActivity

        activity.binding.signInButton.performClick()
        val error = activity.getString(R.string.error_something_wrong_try_again)
        awaitUntil { error in latestDialogText() }
        assertTrue(latestDialogText().toString(), error in latestDialogText())
    }

    @Test
    fun aFailedAddressLookupShowsAnError() {
        val email = "club-app-lookup@example.com"
        AppStart.signUp(email)
        AppStart.online()
        val info = CmaCustomRegistrationInfo(email, "secret123", "Club app gym", listOf(ClubMemberIdentifier("member_id", "M-500")))
        val activity = AppStart.launch(CmaCustomLoginActivity::class.java.name, Intent().putExtra("extra_registration_info", info)) as CmaCustomLoginActivity
        // The address lookup answers "not found", so the lookup fails before the connect request.
        VelratoAppBase.prefs.setString("dev.domain_api_ipify", AppStart.server.url + "/no-address-lookup")

        // The lookup address is changed after launch but before the click. The lookup then runs
        // against it when sign in is pressed.
        activity.binding.signInButton.performClick()
        val error = activity.getString(R.string.error_something_wrong_try_again)
        awaitUntil { error in latestDialogText() }
        assertTrue(latestDialogText().toString(), error in latestDialogText())
    }

    @Test
    fun theAccountIsConnectedToItsClubMemberAndLogsIn() {
        val email = "club-app-joiner@example.com"
        AppStart.signUp(email)
        AppStart.server.addClub("Club app gym", clubId = CMA_CUSTOM_CLUB_ID)
        // The member record keyed by member_id M-200 is the one the account is connected to.
        AppStart.server.addClubMember(CMA_CUSTOM_CLUB_ID, mapOf("member_id" to "M-200"))
        AppStart.online()
        val info = CmaCustomRegistrationInfo(email, "secret123", "Club app gym", listOf(ClubMemberIdentifier("member_id", "M-200")))
        val activity = AppStart.launch(CmaCustomLoginActivity::class.java.name, Intent().putExtra("extra_registration_info", info)) as CmaCustomLoginActivity

        activity.binding.signInButton.performClick()
        // The login is complete once the activity asks to start the home screen. peek leaves that
        // intent in place for the assertion below.
        awaitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == Navigator.HOME }
        assertEquals(Navigator.HOME, shadowOf(activity).peekNextStartedActivity()?.component?.className)
        val userId = AppStart.server.userId(email)
        // Exactly one member carries M-200, and its user_id must now be the account's server id.
        assertEquals(userId, AppStart.server.clubMembers(CMA_CUSTOM_CLUB_ID)
            .single { it.getJSONObject("identifiers").optString("member_id") == "M-200" }.getLong("user_id"))
        assertEquals(userId.toInt(), VelratoAppBase.prefs.getInt("profile.userid"))
        // The login starts a sync, and loginSyncEnd returns its end state. SUCCEEDED means the
        // sync ran through for the connected account.
        assertEquals(WorkInfo.State.SUCCEEDED, loginSyncEnd().state)
    }
}
