/*
 * Supplies a lazy-list item that shows a BrandAwareLoader tinted with the given primary color,
 * centered in the space the item gets. It is shaped as a composable taking LazyItemScope, so an
 * instance can serve directly as item content.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader

internal class AchievementsTabLoadingItem(
    private val color: PrimaryColor
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // fillMaxSize lets the box take all the space the list offers the item, so the loader sits
        // in the middle of it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            BrandAwareLoader(color = color)
        }
    }
}
