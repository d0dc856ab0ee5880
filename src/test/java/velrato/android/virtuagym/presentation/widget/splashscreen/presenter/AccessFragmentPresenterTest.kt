/*
 * Tests the login form of the start screen through the launched activity. setUp goes online,
 * launches the app, finds the AccessFragment in its holder and taps login once to open the form.
 * submit fills in the email and password and taps again. homeOpened polls for up to ten seconds
 * for a started activity and keeps it only when it targets Navigator.HOME. A signed-up account
 * reaches home, while a five-character password gets the minimum-length error and starts nothing.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.presenter

import android.app.Activity
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.splashscreen.view.AccessFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.loginSyncEnd

/** The login form of the start screen: what was typed is checked, then the host logs in with it. */
@RunWith(RobolectricTestRunner::class)
class AccessFragmentPresenterTest {

    /**
     * A nanoTime suffix gives each test instance its own address.
     */
    private val email = "form${System.nanoTime()}@example.com"
    private lateinit var activity: Activity
    private lateinit var form: AccessFragment

    @Before
    fun setUp() {
        AppStart.online()
        activity = AppStart.launch()
        form = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.access_fragment_holder) as AccessFragment
        // The first tap opens the login form, the next one submits it.
        activity.findViewById<View>(R.id.login_button)!!.performClick()
    }

    private fun submit(email: String, password: String) {
        form.binding.email.editText.setText(email)
        form.binding.password.editText.setText(password)
        activity.findViewById<View>(R.id.login_button)!!.performClick()
    }

    private fun homeOpened(): android.content.Intent? {
        val end = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        // Any other started activity counts as home not being opened, and null is returned.
        return started?.takeIf { it.component?.className == Navigator.HOME }
    }

    @Test
    fun anAccountMadeThroughSignUpLogsInAndOpensHome() {
        AppStart.signUp(email)

        submit(email, "secret123")

        // The home intent is launched for real so the started activity's class can be checked. The
        // !! fails the test if home was not opened.
        val home = AppStart.launch(Navigator.HOME, homeOpened()!!)
        assertEquals(Navigator.HOME, home.javaClass.name)
        // The login sync ends here, so that it can't write the user into a later test's settings.
        loginSyncEnd()
    }

    @Test
    fun aShortPasswordIsRefusedBeforeAnyRequest() {
        submit(email, "12345")

        // The error text names the minimum of 6 characters.
        assertEquals(activity.getString(R.string.validate_minimum_required, 6), form.binding.password.errorText)
        // The looper is idled first so that any queued login would have started its activity
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
