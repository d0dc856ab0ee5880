/*
 * Forwards user drags on the level slider to the fragment's preview, truncating the float to an
 * index; programmatic changes are ignored.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.level.view

import com.google.android.material.slider.Slider

class LevelSliderListener(val fragment: LevelIntakeFragment) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            fragment.updateLevelPreview(value.toInt())
        }
    }
}
