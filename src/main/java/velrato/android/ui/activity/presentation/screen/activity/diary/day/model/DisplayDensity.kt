package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * How much of each activity the training day list shows. The order is the order of the density
 * slider's options; the id is the value stored in the settings.
 */
enum class DisplayDensity(val id: Int, @StringRes val nameResId: Int) {
    DEFAULT(0, R.string.display_density_default),
    ADVANCED(1, R.string.display_density_advanced)
}
