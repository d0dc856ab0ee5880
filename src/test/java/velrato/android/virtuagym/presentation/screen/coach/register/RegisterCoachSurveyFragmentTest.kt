/*
 * Hosts RegisterCoachSurveyFragment in a plain AppCompatActivity and answers its questions by
 * clicking each option's inner button. It counts emissions on
 * RegisterNewCoachBus.surveyCompletedSubject to see whether registering completed the step, and
 * checks that registering stays disabled until every question has an answer.
 */
package velrato.android.virtuagym.presentation.screen.coach.register

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyAmountOfClientsOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.model.CoachSurveyGoalOption
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The new coach's survey: registering opens up once every question is answered, then the step completes. */
@RunWith(RobolectricTestRunner::class)
class RegisterCoachSurveyFragmentTest {

    @Test
    fun answeringTheSurveyEnablesRegisterAndCompletesTheStep() {
        AppStart.application()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RegisterCoachSurveyFragment()
        // commitNow attaches the fragment at once, so requireView on the next line finds its view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        // Each option is a container, and the click goes to the view with id button inside it.
        fun tap(id: Int) = root.requireViewById<View>(id).requireViewById<View>(R.id.button).performClick()
        val register = root.requireViewById<View>(R.id.register_button)
        var completed = 0
        // The subscription counts each completion the fragment signals. It is dropped at the end
        // so the shared subject keeps no subscriber from this test.
        val subscription = RegisterNewCoachBus.surveyCompletedSubject.subscribe { completed++ }

        assertFalse(register.isEnabled)
        tap(R.id.client_size0_till3_button)
        // A second client-size answer replaces the first: the fragment later reports only
        // CLIENTS_11_TILL_20.
        tap(R.id.client_size11_till20_button)
        tap(R.id.nutrition_coaching_button)
        // With the location question unanswered, the register button is still disabled, so the
        // click completes nothing and the count stays 0.
        register.performClick()
        assertEquals(0, completed)
        assertFalse(register.isEnabled)

        tap(R.id.physical_location_no_button)
        assertTrue(register.isEnabled)
        assertEquals(CoachSurveyAmountOfClientsOption.CLIENTS_11_TILL_20, fragment.selectedClientAmount)
        assertEquals(setOf(CoachSurveyGoalOption.NUTRITION_COACHING), fragment.selectedGoals)
        // Tapping the "no" location option records false.
        assertEquals(false, fragment.physicalLocation)
        register.performClick()
        assertEquals(1, completed)
        subscription.unsubscribe()
    }
}
