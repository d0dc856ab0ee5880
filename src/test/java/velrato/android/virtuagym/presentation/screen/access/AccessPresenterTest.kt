/*
 * Drives the access screen's presenter and view as a user would and checks where each path leads.
 * Sign-up opens the onboarding intake, and a later login opens home for the same user id. A wrong
 * password shows the login error dialog and leaves the id at 0. A club-app login past a one-device
 * limit offers a picker, and swapping there logs in. presenter() wires AccessPresenter to the
 * program's own access requester, a Navigator and a SyncWorkerManager, then attaches it to an
 * AccessView whose dialogs come from DialogFactory. Requests and syncs finish off the test thread,
 * so each step waits with awaitUntil.
 */
package velrato.android.virtuagym.presentation.screen.access

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import androidx.work.WorkManager
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity
import velrato.android.virtuagym.presentation.screen.access.model.AccessModel
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessView
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin.LimitedDeviceItemPickerDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** Sign-up and login on the access screen's presenter and view, against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccessPresenterTest {

    /**
     * A new address per test instance, so each sign-up creates a fresh account.
     */
    private val email = "access${System.nanoTime()}@example.com"
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // Every test starts logged out (putInt takes the value first), so ids read later come from
        // this test's own sign-up or login.
        VelratoAppBase.prefs.putInt(0, "profile.userid")
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** The presenter with its view, logging in through the program's access requester. */
    private fun presenter(): AccessPresenter {
        val app = AppStart.application()
        // The requester comes from the application component, unlike the hand-built one in
        // CmaAccessPresenterTest.
        val requester = Injector.applicationComponent.accessRequester()
        val presenter = AccessPresenter().apply {
            model = AccessModel().apply { emailAccessRequester = requester }
            navigator = Navigator().apply { this.activity = this@AccessPresenterTest.activity }
            syncWorkerManager = SyncWorkerManager().apply { context = app }
        }
        // The same accent is given to the view and to its dialog factory.
        val accent = AccentColor(0xFF0080FF.toInt())
        val view = AccessView().apply {
            activity = this@AccessPresenterTest.activity
            accentColor = accent
            dialogFactory = DialogFactory().apply {
                activity = this@AccessPresenterTest.activity
                accentColor = accent
                resourceRetriever = ResourceRetriever(app)
            }
        }
        view.attachPresenter(presenter, AccessPresenter.Settings(true, false, false))
        return presenter
    }

    /**
     * Polls every 20 ms for up to ten seconds and returns quietly on timeout, so the caller's
     * assertions report the failure.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the loop, so work posted by the last step has run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Also true when no work of that name exists, because all on an empty list is true.
     */
    private fun loginSyncFinished(): Boolean =
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork(SyncType.DEFAULT.type).get().all { it.state.isFinished }

    /**
     * nextStartedActivity removes the intent it returns. A poll that sees another screen consumes
     * it, and the next poll reads the following intent.
     */
    private fun homeOpened(): Boolean =
        shadowOf(activity).nextStartedActivity?.component?.className == Navigator.HOME

    /** A new account goes through the intake first. */
    private fun intakeOpened(): Boolean =
        shadowOf(activity).nextStartedActivity?.component?.className == FitnessOnboardingActivity::class.java.name

    /**
     * Walks the latest dialog's view tree depth first and collects the text of every TextView;
     * with no dialog it returns an empty list.
     */
    private fun latestDialogText(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        val texts = mutableListOf<String>()
        fun collect(view: android.view.View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        return texts
    }

    @Test
    fun emailSignUpThenLoginOpensHomeAsTheLoggedInUser() {
        val presenter = presenter()

        presenter.signUp(email, "secret123")
        // A new account is sent to the intake, not home.
        awaitUntil { intakeOpened() }
        val userId = VelratoAppBase.prefs.getInt("profile.userid")
        // A positive id shows that sign-up stored the user.
        assertTrue(userId > 0)

        presenter.login(email, "secret123")
        awaitUntil { homeOpened() }
        // The login keeps the id that sign-up stored.
        assertEquals(userId, VelratoAppBase.prefs.getInt("profile.userid"))
        assertEquals(email, VelratoAppBase.prefs.getNullableString("profile.email"))
        // The login sync stores the user's profile.
        awaitUntil { loginSyncFinished() }
        assertTrue(VelratoAppBase.prefs.getNullableString("profile.username") != null)
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndStaysLoggedOut() {
        val presenter = presenter()
        presenter.signUp(email, "secret123")
        awaitUntil { intakeOpened() }
        // Lets the sign-up's sync finish before the id is reset to 0 for the failed login.
        awaitUntil { loginSyncFinished() }
        VelratoAppBase.prefs.putInt(0, "profile.userid")

        presenter.login(email, "wrong-password")
        // The dialog text is compared with the app's own string resource.
        awaitUntil { latestDialogText().contains(activity.getString(R.string.signuplogin_login_error_message)) }

        assertTrue(latestDialogText().contains(activity.getString(R.string.signuplogin_login_error_message)))
        // Still 0: the failed login stored no user.
        assertEquals(0, VelratoAppBase.prefs.getInt("profile.userid"))
    }

    @After
    fun leaveTheClubAppsAccess() {
        // The static flag outlives the test instance, so it is set back to false after every test.
        AccessPresenter.Settings.cmaAccessEnabled = false
    }

    /** The club app's access screen as the program opens it, logging in with the typed credentials. */
    private fun clubAppLogin(): CmaAccessActivity {
        // Built through Robolectric, this activity sets up its own presenter. The test only types
        // into its binding and clicks login.
        val club = Robolectric.buildActivity(CmaAccessActivity::class.java).setup().get()
        club.binding.email.editText.setText(email)
        club.binding.password.editText.setText("secret123")
        club.binding.loginButton.performClick()
        return club
    }

    @Test
    fun clubAppLoginPastTheDeviceLimitOffersTheInstallSwapAndSwappingLogsIn() {
        // A limit of 1 for the flavour's club means the second install must hit it.
        AppStart.server.setDeviceLimit(BuildFlavourConfig.clubId, 1)
        presenter().signUp(email, "secret123")
        awaitUntil { intakeOpened() }
        awaitUntil { loginSyncFinished() }
        // The first club-app login runs as install "first-device".
        VelratoAppBase.prefs.setString("install_guid", "first-device")
        val first = clubAppLogin()
        awaitUntil { shadowOf(first).nextStartedActivity?.component?.className == Navigator.HOME }
        awaitUntil { loginSyncFinished() }

        // A different install_guid makes the same account look like a second device.
        VelratoAppBase.prefs.setString("install_guid", "second-device")
        val second = clubAppLogin()
        awaitUntil { ShadowDialog.getLatestDialog() is LimitedDeviceItemPickerDialog }
        val picker = ShadowDialog.getLatestDialog() as LimitedDeviceItemPickerDialog
        // The picker offers exactly the first install for swapping.
        assertEquals(listOf("first-device"), picker.model.installs_available_for_swap.map { it.install_guid })

        // Confirms deactivating that one install through the screen's state, as the picker's
        // choice would.
        second.presenter.screenState.confirmDeactivate(picker.model.installs_available_for_swap.single())
        var swapped = false
        // The lambda stores each check in swapped, so after awaitUntil it tells whether home
        // opened within the limit.
        awaitUntil { swapped = shadowOf(second).nextStartedActivity?.component?.className == Navigator.HOME; swapped }
        assertTrue(swapped)
        // A positive id shows the user is logged in after the swap.
        assertTrue(VelratoAppBase.prefs.getInt("profile.userid") > 0)
    }
}
