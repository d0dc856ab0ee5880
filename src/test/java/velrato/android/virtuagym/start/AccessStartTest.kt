package velrato.android.virtuagym.start

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity
import velrato.android.virtuagym.pro.gymnasium.R

/** The program starts on the login screen: the launcher is the access screen with its e-mail form. */
@RunWith(RobolectricTestRunner::class)
class AccessStartTest {

    @Test
    fun theStartShowsTheLoginScreen() {
        val activity = AppStart.launch()

        assertEquals(AccessActivity::class.java, activity.javaClass)
        val text = AppStart.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Log in", "Sign up")))
        assertFalse(text.contains("Forgot password?"))

        // Log in opens the e-mail form with its password help.
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        assertTrue(AppStart.screenText(activity).contains("Forgot password?"))
    }
}
