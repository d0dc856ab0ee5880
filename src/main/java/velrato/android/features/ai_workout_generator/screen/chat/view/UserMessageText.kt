/*
 * Draws one user chat message as white body2 text on a block filled with the branding primary
 * color, using dimension resources for spacing.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun UserMessageText(primaryColor: PrimaryColor, text: String) {
    // The background has no shape, so the message is a plain rectangle sized to the padded text.
    Box(
        modifier = Modifier.background(
            Color(primaryColor.getColor())
        )
    ) {
        // Both paddings sit inside the coloured Box, so the primary colour also fills the padding
        // around the text.
        Text(
            text,
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.keyline1_minus_4dp))
                .padding(vertical = dimensionResource(R.dimen.content_spacing)),
            color = colorResource(R.color.white),
            style = virtuagymTypography.body2,
        )
    }
}
