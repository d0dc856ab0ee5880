/*
 * Fills the available space with a box and places the no-network EmptyState at the top centre,
 * 100dp down. When a ScrollState is supplied, the whole area becomes vertically scrollable through
 * it. The icon keeps its own colours because tinting is turned off.
 */
package velrato.android.compose.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.extensions.conditional
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun NoNetworkState(modifier: Modifier = Modifier, primaryColor: PrimaryColor, scrollState: ScrollState? = null) {
    // Modifier order matters here. Because padding comes after verticalScroll, the 100dp gap is
    // part of the scrolled content and scrolls away with it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .conditional(
                scrollState != null
            ) { verticalScroll(scrollState!!) }
            .padding(top = 100.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        // The icon takes EmptyState's default 48dp size. With tintIcon false, primaryColor is
        // passed through but does not affect the icon.
        EmptyState(
            icon = R.drawable.ic_no_network_empty_state,
            description = stringResource(id = R.string.error_no_network_connection),
            primaryColor = primaryColor,
            tintIcon = false
        )
    }
}
