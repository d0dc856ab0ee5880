/*
 * Composable trailing text built from two strings joined by one space and tinted with the branding
 * primary color.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.TrailingText

internal class HabitOptionText(
    private val text1: String,
    private val text2: String,
    private val color: PrimaryColor
) {
    @Composable
    operator fun invoke() {
        // For example, "8" and "glasses" render as "8 glasses".
        TrailingText(
            text = text1.plus(" ").plus(text2),
            color = Color(color.getColor())
        )
    }
}
