/*
 * Drives a GrantAccessSettingsPresenter through a recording view against the app's live API client
 * and checks the order of the calls the view receives. Setup signs up and logs in a new account
 * before the presenter is built, so every test starts from an account with no grant. Each view
 * method appends its name, plus its argument after a space, to one shared list. awaitCall pumps
 * the main looper until a wanted name shows up among the entries added since it began waiting. The
 * first test depends on its order: load, grant, load, revoke, load.
 */
package velrato.android.common.presentation.screen.grantaccess

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor
import velrato.android.common.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter
import velrato.android.virtuagym.start.AppStart

/** Granting and revoking support access against the REST server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GrantAccessSettingsPresenterTest {

    /**
     * Holds every view call in arrival order. awaitCall looks only past the size it saw on entry,
     * so an earlier call with the same name never satisfies a later wait.
     */
    private val calls = mutableListOf<String>()
    private lateinit var presenter: GrantAccessSettingsPresenter

    @Before
    fun signUpAndLogIn() {
        val app = AppStart.application()
        // nanoTime makes the address differ from run to run, so each setup registers a new
        // account.
        val email = "support${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)

        // Wired by hand: the interactor gets the client of the account just logged in, and the
        // view records into calls.
        presenter = GrantAccessSettingsPresenter().apply {
            supportAccessInteractor = SupportAccessInteractor().apply {
                retrofitApiClient = AppStart.retrofitApiClient()
            }
            view = RecordingView()
        }
    }

    @Test
    fun grantingAndRevokingReachTheServer() {
        presenter.loadAccessState()
        awaitCall("showContainer")
        // A new account has no grant, so the first load both shows the container and resets the
        // access state.
        assertTrue("resetAccessState" in calls)

        presenter.grantAccess()
        val granted = awaitCall("showGrantedTill")
        val week = Timestamp.now().plusDays(7).toMillis()
        // The argument after the space is the expiry in millis. It must fall within 60,000 ms, one
        // minute, of now plus 7 days, which leaves room for the time the request takes and for any
        // gap between clocks.
        assertTrue(Math.abs(granted.substringAfter(" ").toLong() - week) < 60_000)

        // A load while the state is on screen (a tap on the row) reads the grant back and offers to revoke it.
        presenter.loadAccessState()
        awaitCall("showRevokeDialog")
        presenter.revokeAccess()
        // awaitCall returns only after idling the looper, so calls added in that same pass are
        // already in the list. The next line requires the reset to be the last of them.
        awaitCall("hideLoadingDialog")
        assertEquals("resetAccessState", calls.last())

        presenter.loadAccessState()
        // After the revoke, a load with the container on screen offers to grant again.
        awaitCall("showGrantDialog")
    }

    @Test
    fun aRefusedRequestShowsTheServersMessage() {
        // A wrong stored password makes the request fail. The error must carry text beyond its
        // "showError " prefix, and the container must never appear.
        VelratoAppBase.prefs.setString("profile.password", "wrong")
        presenter.loadAccessState()
        val error = awaitCall("showError")
        assertTrue(error.length > "showError ".length)
        assertTrue("showContainer" !in calls)
    }

    /** Runs the main looper until the view got [name]; answers that call with its argument. */
    private fun awaitCall(name: String): String {
        val start = calls.size
        // Waits for at most 10 s before failing with the full call list.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Runs the callbacks already posted to the main thread, where the presenter's results
            // arrive.
            ShadowLooper.idleMainLooper()
            // Matches the bare name or the name followed by a space, so a wait for "showError"
            // also returns "showError <message>" but never a longer name that only begins with it.
            calls.drop(start).firstOrNull { it == name || it.startsWith("$name ") }?.let { return it }
            // Gives the request thread time to progress between passes.
            Thread.sleep(10)
        }
        throw AssertionError("no $name after $calls")
    }

    /**
     * Declared inner so it can append to the test's calls list.
     */
    private inner class RecordingView : GrantAccessSettingsPresenter.View {
        override fun showError(message: String) { calls += "showError $message" }
        override fun hideNoConnectionMessage() { calls += "hideNoConnectionMessage" }
        override fun showGrantedTill(timestamp: Timestamp) { calls += "showGrantedTill ${timestamp.toMillis()}" }
        override fun showContainer() { calls += "showContainer" }
        override fun showGrantDialog() { calls += "showGrantDialog" }
        override fun showRevokeDialog() { calls += "showRevokeDialog" }
        override fun showLoader() { calls += "showLoader" }
        override fun hideLoader() { calls += "hideLoader" }
        override fun showLoadingDialog() { calls += "showLoadingDialog" }
        override fun hideLoadingDialog() { calls += "hideLoadingDialog" }
        override fun resetAccessState() { calls += "resetAccessState" }
    }
}
