/*
 * Composable that shows the step source from the detail state as trailing text.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import velrato.android.compose.components.TrailingText
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.virtuagym.pro.gymnasium.R

internal class StateDetailText(
    private val state: HabitSettingsDetailState
) {
    @Composable
    operator fun invoke() {
        TrailingText(
            text = state.stepSource,
            color = colorResource(R.color.fg_text_secondary)
        )
    }
}
