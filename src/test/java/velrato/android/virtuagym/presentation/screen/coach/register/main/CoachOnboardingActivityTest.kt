/*
 * Runs the coach onboarding end to end against the test server. The test fills the basic-info
 * fragment and moves on to the survey page, answers the survey, and waits for the presenter's
 * sync. It then checks the server's user and the active club, and steps through the welcome pages
 * until the coach home is started.
 */
package velrato.android.virtuagym.presentation.screen.coach.register.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.main.view.CoachOnboardingActivity
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The coach onboarding: basic info and survey make the account and its portal on the server, then the welcome pages lead to the coach home. */
@RunWith(RobolectricTestRunner::class)
class CoachOnboardingActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own address.
     */
    private val email = "newcoach${System.nanoTime()}@example.com"

    @Before
    fun setUp() {
        AppStart.online()
        // Each test starts with user id 0 stored under profile.userid.
        VelratoAppBase.prefs.putInt(0, "profile.userid")
    }

    /**
     * awaitUntil waits up to 15 seconds without asserting, so the callers assert themselves. The
     * final idle runs tasks posted after the last check.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signingUpCreatesThePortalAndLandsOnTheCoachHome() {
        val intent = Intent().putExtra(CoachOnboardingActivity.EXTRA_COACH_EMAIL, email)
            .putExtra(CoachOnboardingActivity.EXTRA_COACH_PASSWORD, "secret123")
        val controller = Robolectric.buildActivity(CoachOnboardingActivity::class.java,
            intent.setClassName(AppStart.application(), CoachOnboardingActivity::class.java.name)).setup()
        val activity = controller.get()
        // The idle lets the pager attach its fragments before the basic-info fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        val basicInfo = activity.supportFragmentManager.fragments.filterIsInstance<RegisterCoachBasicInfoFragment>().single().requireView()
        basicInfo.requireViewById<EditText>(R.id.first_name).setText("Rosa")
        basicInfo.requireViewById<EditText>(R.id.last_name).setText("Lind")
        basicInfo.requireViewById<EditText>(R.id.business_name).setText("Lind Coaching")
        basicInfo.requireViewById<EditText>(R.id.phone).setText("0612345678")
        basicInfo.requireViewById<View>(R.id.next_button).performClick()
        // Page 1 of the pager is the survey, reached only after next accepts the basic info.
        awaitUntil { activity.registerCoachPager.currentItem == 1 }
        assertEquals(1, activity.registerCoachPager.currentItem)

        val survey = activity.supportFragmentManager.fragments.filterIsInstance<RegisterCoachSurveyFragment>().single().requireView()
        fun tap(id: Int) = survey.requireViewById<View>(id).requireViewById<View>(R.id.button).performClick()
        tap(R.id.client_size4_till10_button)
        tap(R.id.exercise_coaching_button)
        tap(R.id.physical_location_yes_button)
        survey.requireViewById<View>(R.id.register_button).performClick()
        // The presenter's sync is finished once the account and its portal are made on the server.
        awaitUntil { activity.presenter.isSyncFinished }
        assertTrue(activity.presenter.isSyncFinished)

        val user = AppStart.server.user(email)
        assertEquals("Rosa", user.getString("firstname"))
        // The user's first coach club id is the portal just made, and it must be the club now
        // stored as active.
        val portalId = user.getJSONArray("coach_club_ids").getLong(0)
        assertEquals(portalId, UserDetails().getActiveClubId())

        // getPhoneCount clicks of next step past every welcome page. The last click starts the
        // coach home and finishes onboarding.
        repeat(activity.getPhoneCount()) {
            activity.binding.onboardingNextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Navigator.COACH_HOME, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
