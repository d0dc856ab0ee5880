/*
 * Supplies a list-building block that adds a single row holding the brand-colored loader, drawn as
 * a thin strip across the full list width.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

internal fun GroupDetailLoaderItem(
    primaryColor: PrimaryColor
): LazyListScope.() -> Unit = {
    item {
        // Padding comes before height, so the 40 dp strip gets content_spacing above and below it.
        // The row's total height is therefore 40 dp plus twice that spacing.
        BrandAwareLoader(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.content_spacing))
                .height(40.dp)
                .fillMaxWidth(),
            color = primaryColor
        )
    }
}
