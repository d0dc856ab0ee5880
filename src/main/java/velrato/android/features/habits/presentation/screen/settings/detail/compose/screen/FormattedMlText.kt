/*
 * Composable that shows the user's water unit as trailing text, passing state.userWaterUnitMl
 * through toFormattedMlString and tinting it with the branding primary color.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.TrailingText
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState

internal class FormattedMlText(
    private val state: HabitSettingsDetailState,
    private val color: PrimaryColor
) {
    @Composable
    operator fun invoke() {
        // The primary color's raw value from getColor is wrapped in a Compose Color before it
        // reaches TrailingText.
        TrailingText(
            text = toFormattedMlString(state.userWaterUnitMl),
            color = Color(color.getColor())
        )
    }
}
