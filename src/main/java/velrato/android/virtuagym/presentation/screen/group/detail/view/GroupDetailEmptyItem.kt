/*
 * Supplies a list-building block that adds one full-width row to a lazy list, with the
 * brand-colored loader centered inside a box. It is applied from inside a lazy list's content
 * lambda.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

internal fun GroupDetailEmptyItem(
    primaryColor: PrimaryColor
): LazyListScope.() -> Unit = {
    item {
        // The top padding is a fixed 150 dp and the bottom uses the keyline1 dimension, so the
        // loader sits well below the top of the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 150.dp,
                    bottom = dimensionResource(id = R.dimen.keyline1)
                ),
            contentAlignment = Alignment.Center
        ) {
            BrandAwareLoader(
                modifier = Modifier.fillMaxSize(),
                color = primaryColor
            )
        }
    }
}
