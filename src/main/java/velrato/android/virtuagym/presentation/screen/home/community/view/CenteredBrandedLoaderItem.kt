/*
 * Draws a branded loader centered in a full-width box that is pushed 150dp down from the top,
 * tinted with the injected primary color.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

/** The loader shown in place of the feed while its first page loads. */
internal class CenteredBrandedLoaderItem(
    private val primaryColor: PrimaryColor
) {
    @Composable
    operator fun invoke() {
        // With propagateMinConstraints off, the box does not force its minimum size onto the
        // loader, so the loader is measured from its own modifier and then centered by
        // contentAlignment.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 150.dp,
                    bottom = dimensionResource(R.dimen.keyline1)
                ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // The loader takes whatever space is left inside the padding.
            BrandAwareLoader(
                modifier = Modifier.fillMaxSize(),
                color = primaryColor,
            )
        }
    }
}
