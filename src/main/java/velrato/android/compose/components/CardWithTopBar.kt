/*
 * Draws a bold title row above a rounded card that wraps caller-supplied content. The header row
 * and the card body each become clickable only when their own callback is given. The action label
 * is shown only when onActionClick is non-null.
 */
package velrato.android.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.cardShadow
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun CardWithTopBar(
    modifier: Modifier = Modifier,
    cardTitle: String,
    @StringRes actionTextResId: Int = R.string.show_all,
    onActionClick: (() -> Unit)? = null,
    onCardClick: (() -> Unit)? = null,
    cardContent: @Composable () -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // When onActionClick is set, the whole row becomes the click target, not just the action
        // label. Because clickable comes before padding, the keyline1 bottom gap that separates
        // the header from the card is part of that target.
        Row(
            modifier = (onActionClick?.let { onClick ->
                Modifier.clickable(onClick = onClick)
            } ?: Modifier).padding(0.dp, 0.dp, 0.dp, dimensionResource(id = R.dimen.keyline1)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all leftover width, which pushes the action label to the
            // row's end edge.
            Text(
                modifier = Modifier.weight(1f),
                text = cardTitle,
                color = colorResource(id = R.color.fg_text_primary),
                style = virtuagymTypography.h4.copy(fontWeight = FontWeight.Bold)
            )
            // actionTextResId is read only inside this branch, so it has no effect when
            // onActionClick is null.
            if (onActionClick != null) {
                Text(
                    text = stringResource(id = actionTextResId),
                    color = colorResource(id = R.color.green),
                    style = virtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }

        // Elevation is zero, so Card adds no elevation shadow of its own and any shadow comes from
        // the cardShadow modifier.
        Card(
            modifier = Modifier.cardShadow(),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.items_corner_radius)),
            elevation = 0.dp
        ) {
            // This is null without onCardClick, which leaves the box non-clickable. The remembered
            // wrapper lambda is kept across recompositions while the same onClick instance is
            // passed.
            val boxModifier = onCardClick?.let { onClick ->
                Modifier.clickable(onClick = remember(onClick) { { onClick() } })
            }
            Box(
                modifier = (boxModifier ?: Modifier).background(
                    colorResource(id = R.color.bg_primary_light_secondary_dark)
                )
            ) {
                cardContent()
            }
        }
    }
}
