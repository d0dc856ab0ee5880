/*
 * Renders a dismissible message card in inverted colours. The card is filled with the primary text
 * colour, and both the message and the close icon use the screen background colour. Whether the
 * card shows depends only on the message value the caller passes in.
 */
package velrato.android.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import velrato.android.compose.extensions.withContentDescription
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A message card laid over the screen with a close button; nothing is drawn while [message] is
 * null. Closing only calls [onDismiss]: the caller clears the message.
 */
@Composable
fun ConfirmationMessage(message: String?, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // A null message returns before anything is composed, so the card takes up no space. An empty
    // string still draws an empty card with its close button.
    if (message == null) return
    // fillMaxWidth comes before padding, so the card spans the available width minus one keyline
    // on every side. Its elevation and corner radius come from dimension resources.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.keyline1)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius)),
        backgroundColor = colorResource(R.color.fg_text_primary),
        elevation = dimensionResource(R.dimen.card_elevation)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text whatever width the close button leaves, so a long message
            // wraps instead of pushing the button off the card.
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.keyline1)),
                color = colorResource(R.color.bg_screen_primary),
                style = virtuagymTypography.body2
            )
            // The icon inside has a null description, so any label this button carries comes from
            // the modifier.
            IconButton(onClick = onDismiss, modifier = Modifier.withContentDescription("confirmation_message_dismiss")) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = colorResource(R.color.bg_screen_primary))
            }
        }
    }
}
