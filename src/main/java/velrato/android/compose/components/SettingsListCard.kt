/*
 * Renders a list of SettingsOption entries as rows inside one rounded, elevated card, separated by
 * dividers. Each option becomes a SettingsRow, with its title taken from a string resource when
 * one is set and otherwise from its plain title.
 */
package velrato.android.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import velrato.android.compose.model.SettingsOption
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun SettingsListCard(
    options: List<SettingsOption>,
    modifier: Modifier = Modifier
) {
    val shapes = RoundedCornerShape(dimensionResource(R.dimen.items_corner_radius))
    val elevation = dimensionResource(R.dimen.card_elevation)
    // The caller's modifier is applied first, then full width and horizontal keyline padding are
    // added to it.
    val cardModifier = modifier
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(R.dimen.keyline1))

    Card(
        modifier = cardModifier,
        shape = shapes,
        elevation = elevation
    ) {
        Column {
            // When an option has both titleRes and title, titleRes wins.
            options.forEachIndexed { index, item ->
                val title = if (item.titleRes != null) {
                    stringResource(id = item.titleRes)
                } else {
                    item.title
                }
                SettingsRow(
                    iconResId = item.iconRes,
                    iconColor = item.iconColor,
                    title = title,
                    textStyle = item.titleStyle,
                    titleWeight = item.fontWeight,
                    rotateIcon = item.rotateIcon,
                    enabled = item.isEnabled,
                    onClick = item.onClick,
                    trailing = item.trailing,
                    bottomPart = item.bottomPart
                )
                // A divider is drawn only when another row follows. With 3 options, indices 0 and
                // 1 get one and index 2 does not. An empty list gives an empty column.
                if (options.size > index + 1) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.divider)
                    )
                }
            }
        }
    }
}
