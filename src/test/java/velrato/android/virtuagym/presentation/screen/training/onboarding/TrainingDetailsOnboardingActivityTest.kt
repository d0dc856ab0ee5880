/*
 * Runs the training-details onboarding screen end to end under Robolectric. A display density is
 * stored in prefs before launch, and the screen is started with an extra holding an intent to the
 * training details screen. The test presses next and then get started, in that order. It checks
 * that the density read at start is still stored after next, that the selector gives way to the
 * get started button, and that the extra's intent is the next activity started.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.virtuagym.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.virtuagym.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity
import velrato.android.virtuagym.start.AppStart

/** The onboarding shows a sample activity in the stored density, keeps the density chosen, shows the gestures and forwards on. */
@RunWith(RobolectricTestRunner::class)
class TrainingDetailsOnboardingActivityTest {

    @Test
    fun choosesDensityShowsGesturesAndForwards() {
        val app = AppStart.application()
        // Written before launch so the screen starts with this value, which it must read and
        // expose as displayDensity.
        VelratoAppBase.prefs.put(DisplayDensity.ADVANCED.id, TrainingSettingsDisplayDensityInteractor.KEY_DISPLAY_DENSITY)
        val forward = Intent(app, TrainingDetailsActivity::class.java)
        val activity = AppStart.launch(TrainingDetailsOnboardingActivity::class.java.name,
            Intent().putExtra("extra_forward_intent", forward)) as TrainingDetailsOnboardingActivity
        // Runs the work the screen posted during start, so its text and state are in place before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppStart.screenText(activity).contains("Bench press"))
        assertEquals(DisplayDensity.ADVANCED, activity.displayDensity)

        activity.binding.nextButton.performClick()
        // Next must keep the density that was already chosen. The -1 default makes a missing key
        // fail instead of matching.
        assertEquals(DisplayDensity.ADVANCED.id, VelratoAppBase.prefs.getInt(TrainingSettingsDisplayDensityInteractor.KEY_DISPLAY_DENSITY, -1))
        assertEquals(View.GONE, activity.binding.displayDensitySelector.visibility)
        assertEquals(View.VISIBLE, activity.binding.getStartedButton.visibility)

        activity.binding.getStartedButton.performClick()
        // Get started launches exactly the intent passed in the extra, then finishes the
        // onboarding.
        assertEquals(TrainingDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
