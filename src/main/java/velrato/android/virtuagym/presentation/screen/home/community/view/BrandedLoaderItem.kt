/*
 * Draws a full-width branded loading indicator, tinted with the injected primary color, as a
 * trailing row in a list.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

/** The loader row below the feed while its next page loads. */
internal class BrandedLoaderItem(
    private val primaryColor: PrimaryColor
) {
    @Composable
    operator fun invoke() {
        // Padding is applied before height, so the loader itself is 40dp tall and the spacing
        // dimen is added below it; with an 8dp spacing the row takes 48dp.
        BrandAwareLoader(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(R.dimen.content_spacing)
                )
                .height(40.dp)
                .fillMaxWidth(),
            color = primaryColor,
        )
    }
}
