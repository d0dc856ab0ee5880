/*
 * Launches the training settings screen and checks that sound effects start on. One click on their
 * checkbox must turn them off for a new AudioPreferences, while voice feedback stays on.
 */
package velrato.android.virtuagym.presentation.screen.settings.training

import android.widget.CheckBox
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.presentation.audio.AudioPreferences
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The training settings switch the workout sounds the player then reads. */
@RunWith(RobolectricTestRunner::class)
class TrainingSettingsActivityTest {

    @Test
    fun turningSoundEffectsOffIsKeptForThePlayer() {
        val activity = AppStart.launch(TrainingSettingsActivity::class.java.name)
        val soundEffects = activity.findViewById<CheckBox>(R.id.settings_checkbox_sound_effects)!!
        // Sound effects are on by default, so one click turns them off.
        assertTrue(soundEffects.isChecked)

        soundEffects.performClick()

        assertFalse(AudioPreferences().soundEffectsEnabled)
        // The click must change only sound effects; voice feedback keeps its value.
        assertTrue(AudioPreferences().voiceFeedbackEnabled)
    }
}
