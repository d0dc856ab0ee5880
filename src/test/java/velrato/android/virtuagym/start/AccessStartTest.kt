/*
 * Starts the app as a user would, through AppStart.launch, and follows the first screens. With
 * nobody logged in, the launcher is AccessActivity. Its e-mail form signs up or logs in; online()
 * must be called first. The login sync work must then end SUCCEEDED, and the next activity is read
 * from the started intent. Robolectric only records that intent, so HOME is launched separately to
 * check its tabs. A logged-in coach makes the launcher forward and finish.
 */
package velrato.android.virtuagym.start

import android.view.View
import androidx.work.WorkInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.virtuagym.presentation.screen.access.virtuagym.view.AccessActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.onboarding.view.FitnessOnboardingActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.BottomNavigationBar
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.server.ApiServerStandIn

/** The program starts on the login screen; signing up or logging in through its form runs the login sync and opens the next screen; a logged-in user starts past it. */
@RunWith(RobolectricTestRunner::class)
class AccessStartTest {

    @Test
    fun theStartShowsTheLoginScreen() {
        // With no class name, the activity the manifest marks as launcher is started.
        val activity = AppStart.launch()

        assertEquals(AccessActivity::class.java, activity.javaClass)
        val text = AppStart.screenText(activity)
        assertTrue(text.toString(), text.containsAll(listOf("Log in", "Sign up")))
        // The password help is absent on the first screen and appears only once Log in opens the
        // e-mail form.
        assertFalse(text.contains("Forgot password?"))

        // Log in opens the e-mail form with its password help.
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        assertTrue(AppStart.screenText(activity).contains("Forgot password?"))
    }

    @Test
    fun signingUpThroughTheFormRunsTheLoginSyncAndOpensTheOnboarding() {
        val form = AppStart.launch()
        // The app checks for an internet connection before its requests, so the device is given
        // one before the form is sent.
        AppStart.online()
        // The first tap opens the sign-up form whose fields are filled next; the second tap on the
        // same button submits it.
        form.findViewById<View>(R.id.sign_up_button)!!.performClick()
        form.findViewById<RoundedCornersInputEditText>(R.id.email)!!.editText.setText("start${System.nanoTime()}@example.com")
        form.findViewById<RoundedCornersInputEditText>(R.id.password)!!.editText.setText("secret123")
        form.findViewById<View>(R.id.sign_up_button)!!.performClick()

        assertEquals(WorkInfo.State.SUCCEEDED, loginSyncEnd().state)
        // nextStartedActivity is the intent the form recorded, and only its class name is
        // compared.
        assertEquals(FitnessOnboardingActivity::class.java.name, shadowOf(form).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggingInThroughTheFormSyncsTheClubAndOpensHomeWithTheClubsTabs() {
        // Enabling the schedule on top of the default features is what puts a "Schedule" tab into
        // the bar checked below.
        val user = NewUser("Canal Gym", ApiServerStandIn.DEFAULT_CLUB_FEATURES + ("enable_schedule" to true))

        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)

        assertEquals(Navigator.HOME, user.opened!!.component!!.className)
        val home = AppStart.launch(Navigator.HOME)
        assertEquals(HomeActivity::class.java, home.javaClass)
        val bar = home.findViewById<BottomNavigationBar>(R.id.bottom_navigation)!!
        // Expected tab order: the schedule tab sits between Community and Me.
        assertEquals(listOf("My plan", "Explore", "Community", "Schedule", "Me"), (0 until bar.itemsCount).map { (bar.getItem(it) as BottomNavigationItem).title })
    }

    @Test
    fun theLauncherTakesALoggedInCoachToTheCoachHome() {
        // Constructed only for what it sets up; the object itself is not used.
        ClubCoach()

        val launcher = AppStart.launch()

        // The safe calls make a launcher that started nothing fail as a mismatch with null rather
        // than with an exception.
        assertEquals(Navigator.COACH_HOME, shadowOf(launcher).nextStartedActivity?.component?.className)
        assertTrue(launcher.isFinishing)
    }
}
