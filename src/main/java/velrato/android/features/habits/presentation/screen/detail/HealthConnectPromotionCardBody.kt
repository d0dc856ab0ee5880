/*
 * Shows a flat, rounded promotion card on the secondary screen background and passes its click
 * handler through to the content inside.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Plus8Dp

import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun HealthConnectPromotionCard(onCardClicked: () -> Unit) {
    // Elevation 0 keeps the card flat, so only the background colour and the corner radius set it
    // apart from the screen.
    Card(
        modifier = Modifier
            .padding(horizontal = keyline1())
            .padding(vertical = keyline1Plus8Dp()),
        shape = RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius)),
        backgroundColor = colorResource(R.color.bg_screen_secondary),
        elevation = 0.dp
    ) {
        // The trailing () invokes whatever HealthConnectPromotionContent returns, so the card's
        // content is the result of that call rather than the call itself.
        HealthConnectPromotionContent(onClick = onCardClicked)()
    }
}
