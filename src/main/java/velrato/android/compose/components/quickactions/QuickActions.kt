/*
 * Draws a two-column grid of tappable quick-action cards. QuickActions walks its list two items at
 * a time and emits one Row per pair. It hands each item to ActionItem, which builds a fixed-height
 * white Card with a tinted icon above a bold title. Both slots in a Row take equal weight, and an
 * odd-length list fills the missing slot with a transparent box of the same height.
 */
package velrato.android.compose.components.quickactions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import velrato.android.compose.extensions.contentSpacing
import velrato.android.compose.extensions.keyline1
import velrato.android.compose.extensions.keyline1Minus4Dp
import velrato.android.compose.theme.virtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun ActionItem(
    modifier: Modifier,
    item: QuickActionItem,
    tint: Color,
) {
    val shape = RoundedCornerShape(
        size = dimensionResource(R.dimen.items_corner_radius),
    )

    // The 76.dp height is fixed here, and QuickActions repeats that value on its placeholder box
    // so a lone card's row keeps the same height.
    Card(
        modifier = modifier
            .height(76.dp)
            .background(
                color = Color.White,
            ),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation)),
        border = null,
    ) {
        // The click handler sits on this inner Box rather than on the Card. fillMaxWidth makes the
        // tap area span the card's width, while its height follows the Column content.
        Box(
            modifier = Modifier
                .clickable(onClick = item.onClick)
                .fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.padding(keyline1Minus4Dp()),
                verticalArrangement = Arrangement.Top,
            ) {
                // A null contentDescription marks the icon as decorative, so the title Text below
                // carries the card's label.
                Icon(
                    painter = painterResource(item.iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp),
                    tint = tint,
                )
                // Only the icon takes the caller's tint. The title always uses the fg_text_primary
                // colour resource.
                Text(
                    text = stringResource(item.titleResId),
                    modifier = Modifier.padding(top = contentSpacing()),
                    color = colorResource(R.color.fg_text_primary),
                    style = virtuagymTypography.body2.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

@Composable
fun QuickActions(
    actions: List<QuickActionItem>,
    tint: Color,
) {
    Column(
        modifier = Modifier.padding(horizontal = keyline1()),
        verticalArrangement = Arrangement.Top,
    ) {
        // The index advances by 2 per Row, so for five items it takes 0, 2 and 4, then stops at 6.
        var index = 0
        while (index < actions.size) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = contentSpacing()),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // The 4.dp end padding here and the 4.dp start padding on the right slot leave an
                // 8.dp gap between the two cards.
                ActionItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp),
                    item = actions[index],
                    tint = tint,
                )
                // This check fails only on the last step of an odd-sized list. An empty list never
                // enters the loop and draws no Row at all.
                if (index + 1 < actions.size) {
                    ActionItem(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp),
                        item = actions[index + 1],
                        tint = tint,
                    )
                } else {
                    // Empty placeholder keeps a lone last item at half width
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 4.dp)
                            .height(76.dp)
                            .background(
                                Color.Transparent,
                            ),
                    )
                }
            }

            index += 2
        }
    }
}
