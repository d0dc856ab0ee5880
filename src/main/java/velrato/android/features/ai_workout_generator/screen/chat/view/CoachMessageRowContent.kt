/*
 * Renders one coach message as body2 text in the primary text color, padded horizontally by the
 * keyline-minus-4dp dimension and vertically by the content spacing.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import velrato.android.compose.theme.virtuagymTypography

import velrato.android.virtuagym.pro.gymnasium.R

internal class CoachMessageRowContent(
    val text: String,
) {
    /**
     * Declared as an AnimatedVisibilityScope extension, so it can only be called inside such a
     * scope, for example an AnimatedVisibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The two padding calls add horizontal and vertical insets independently around the text.
        val modifier = Modifier.Companion
            .padding(
                horizontal = dimensionResource(id = R.dimen.keyline1_minus_4dp),
            )
            .padding(vertical = dimensionResource(id = R.dimen.content_spacing))

        Text(
            text = text,
            modifier = modifier,
            color = colorResource(id = R.color.fg_text_primary),
            style = virtuagymTypography.body2,
        )
    }
}
