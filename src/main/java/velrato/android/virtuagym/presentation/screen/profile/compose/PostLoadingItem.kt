/*
 * Draws the loading row of a lazy list in the brand primary color given at construction, as a
 * full-width, 40 dp tall loader.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

class PostLoadingItem(color: PrimaryColor) {
    private val loaderColor = color

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        // The padding is 0 horizontally and content_spacing vertically, so that spacing is added
        // above and below the 40 dp bar.
        BrandAwareLoader(
                modifier = Modifier
                        .padding(0.dp, dimensionResource(R.dimen.content_spacing))
                        .height(40.dp)
                        .fillMaxWidth(),
                color = loaderColor
        )
    }
}
