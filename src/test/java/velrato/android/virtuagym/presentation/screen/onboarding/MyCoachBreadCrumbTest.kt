/*
 * Exercises the coach step of the intake, which shows a male and a female coach through the
 * selector in its binding. The first test shows the step and checks that both coaches are visible
 * with the male one preselected. It then picks the female coach and checks both the selector's
 * flag and the avatar type stored in the shared prefs. Finally it saves, and shows a fresh
 * fragment in place of the old one to prove that the pick is read back. The second test shows that
 * a user stored as female with no earlier pick starts on the female coach.
 */
package velrato.android.virtuagym.presentation.screen.onboarding

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.virtuagym.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The coach step of the intake shows both coaches and keeps the one picked for the next time. */
@RunWith(RobolectricTestRunner::class)
class MyCoachBreadCrumbTest {

    @Test
    fun theCoachStepShowsBothCoachesAndKeepsTheChosenOne() {
        AppStart.application()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyCoachBreadCrumbFragment()
        var closed = false
        fragment.listener = object : BreadCrumbFragment.Listener {
            override fun onSaveClicked() {}
            override fun onCancelClicked() { closed = true }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val selector = fragment.binding.coachSelector
        assertEquals(View.VISIBLE, selector.findViewById<View>(R.id.male_coach_selected)!!.visibility)
        assertEquals(View.VISIBLE, selector.findViewById<View>(R.id.female_coach_selected)!!.visibility)
        // With no gender and no earlier pick stored, the selector starts on the male coach.
        assertTrue(selector.isMale)

        selector.findViewById<View>(R.id.female_coach_selected)!!.performClick()
        assertFalse(selector.isMale)
        // The female pick is already stored as 1 at the moment of the click, before onSetupContent
        // saves the step.
        assertEquals(1, VelratoAppBase.prefs.getInt("usersettings.avatar_type", -1))

        fragment.onSetupContent()
        assertTrue(closed)

        // The step shown again starts on the coach picked before.
        val again = MyCoachBreadCrumbFragment()
        // replace removes the first fragment, so the new one's selector can only take the female
        // pick from what was stored.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, again).commitNow()
        assertFalse(again.binding.coachSelector.isMale)
    }

    @Test
    fun aWomanWhoHasNotPickedACoachStartsOnTheFemaleCoach() {
        AppStart.application()
        // The gender has to be stored before the fragment is created, because the selector chooses
        // its starting coach as the step is shown.
        UserDetails().setGender(Gender.FEMALE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyCoachBreadCrumbFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertFalse(fragment.binding.coachSelector.isMale)
        // Merely showing the step already stores the female default as avatar type 1.
        assertEquals(1, VelratoAppBase.prefs.getInt("usersettings.avatar_type", -1))
    }
}
