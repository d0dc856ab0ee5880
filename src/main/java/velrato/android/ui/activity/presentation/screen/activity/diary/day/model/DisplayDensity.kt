package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * How much of each activity the training day list shows. The order is the order of the density
 * slider's options.
 */
enum class DisplayDensity(@StringRes val nameResId: Int) {
    DEFAULT(R.string.display_density_default),
    ADVANCED(R.string.display_density_advanced)
}
