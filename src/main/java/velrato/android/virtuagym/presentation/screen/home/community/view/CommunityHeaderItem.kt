/*
 * Draws the community list header as one row: the bold single-line community title on the left and
 * a search icon button on the right, pushed apart by SpaceBetween and centred vertically. Tapping
 * the icon asks the view model's navigator to open search, and the icon takes the view model's
 * accent color. Because it extends LazyItemScope, it can only be called inside a lazy list item
 * block, though the body uses nothing from that scope.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import velrato.android.compose.theme.typography
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
internal fun LazyItemScope.CommunityHeaderItem(
    viewModel: CommunityViewModel,
) {
    // The three padding calls stack: keyline1 on the left and right, keyline1 below and
    // content_spacing above, so the top gap can differ from the bottom gap.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(
            id = R.dimen.keyline1
        ))
        .padding(
            bottom = dimensionResource(id = R.dimen.keyline1)
        )
        .padding(
            top = dimensionResource(id = R.dimen.content_spacing)
        )
    val horizontalArrangement = Arrangement.SpaceBetween
    val alignment = Alignment.CenterVertically
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = alignment
    ) {
        Text(
            text = stringResource(id = R.string.community),
            style = typography.h2,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        IconButton(
            onClick = { viewModel.navigator.navigateToSearch(
                false
            ) },
            modifier = Modifier.size(
                dimensionResource(id = R.dimen.keyline1_plus_8dp)
            )
        ) {
            // Color(Int) reads the value from getColor() as a packed ARGB int, and the content
            // description reuses the community title string.
            Icon(
                painter = painterResource(id = R.drawable.ic_search_new),
                contentDescription = stringResource(id = R.string.community),
                tint = Color(viewModel.accentColor.getColor()),
            )
        }
    }
}
