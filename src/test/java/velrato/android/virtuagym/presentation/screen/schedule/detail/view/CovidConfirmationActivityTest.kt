/*
 * Launches the confirmation screen and checks that the action button starts disabled. A click on
 * the confirmation container must tick the checkbox and enable the button. A click on the button
 * must then finish the activity with RESULT_OK.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.start.AppStart

/** The class's health confirmation can only be given once its box is checked; confirming returns OK. */
@RunWith(RobolectricTestRunner::class)
class CovidConfirmationActivityTest {

    @Test
    fun confirmingNeedsTheCheckAndReturnsOk() {
        val activity = AppStart.launch(CovidConfirmationActivity::class.java.name) as CovidConfirmationActivity
        val button = activity.binding.actionButton
        assertFalse(button.isEnabled)

        // The click goes to the container, not the checkbox itself.
        activity.binding.confirmationContainer.performClick()
        assertTrue(activity.binding.confirmationCheckbox.isChecked)
        assertTrue(button.isEnabled)

        button.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
