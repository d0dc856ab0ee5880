/*
 * Shows a loading spinner as one list item. It centres a brand-colored loader in a full-width box.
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
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
internal fun LazyItemScope.LoaderItemContent(
    primaryColor: PrimaryColor
) {
    // The 60 dp top padding is smaller than the error item's 150 dp. The keyline1 bottom padding
    // matches the other rows.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 60.dp,
                bottom = dimensionResource(R.dimen.keyline1)
            ),
        contentAlignment = Alignment.Center
    ) {
        // The loader is tinted with the primary color passed in, not a fixed color.
        BrandAwareLoader(
            color = primaryColor
        )
    }
}
