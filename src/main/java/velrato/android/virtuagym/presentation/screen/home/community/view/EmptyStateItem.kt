/*
 * Draws the community feed's empty-state message as one lazy list item: a full-width box that
 * centers the shared EmptyState component, filled from the state's noContentReason and colored
 * with the club's primary color.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.EmptyState
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState

/**
 * The state and theme values are fixed when the item is built, so showing a changed state or theme
 * needs a new instance.
 */
internal class EmptyStateItem(
    private val state: CommunityState,
    private val primaryColor: PrimaryColor,
    private val isDark: Boolean,
) {
    /**
     * Declared on LazyItemScope so it can only be called inside a lazy list item; the icon is
     * tinted only when the theme is not dark, since tintIcon is set to !isDark.
     */
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.keyline2),
                    bottom = dimensionResource(id = R.dimen.keyline1)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Both resource ids are force-unwrapped, so this item must only be added when the
            // state's noContentReason has non-null text and image ids; otherwise composition throws.
            EmptyState(
                description = stringResource(id = state.noContentReason.textResId!!),
                icon = state.noContentReason.imageResId!!,
                primaryColor = primaryColor,
                tintIcon = !isDark,
            )
        }
    }
}
