/*
 * Shows the loading error state as one list item. It is a full-width box that centres the
 * no-network empty state under the app's primary color.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.EmptyState
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
internal fun LazyItemScope.ErrorItemContent(
    primaryColor: PrimaryColor
) {
    // The 150 dp top padding pushes the message down from the top of the list, and keyline1
    // matches the bottom spacing of the other items.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 150.dp,
                bottom = dimensionResource(R.dimen.keyline1)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Both the text and the icon come from resources, so this item has no data inputs except
        // the color.
        EmptyState(
            description = stringResource(R.string.loading_error),
            icon = R.drawable.ic_no_network_empty_state,
            primaryColor = primaryColor
        )
    }
}
