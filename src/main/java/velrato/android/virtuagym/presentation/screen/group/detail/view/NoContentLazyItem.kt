/*
 * Shows an empty-state message as a lazy list item, centered in a full-size box with top keyline
 * padding. The text and icon come from the state's no-content reason, and the icon is tinted with
 * the primary color given to the constructor.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.EmptyState
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import velrato.android.virtuagym.pro.gymnasium.R

class NoContentLazyItem(
    private val color: PrimaryColor,
    private val hasContent: Boolean,
) {
    @Composable
    fun LazyItemScope.Content(state: GroupDetailState) {
        val reason = state.noContentReason
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(R.dimen.keyline2)),
            contentAlignment = Alignment.Center,
        ) {
            // Both resource ids on the reason must be non-null whenever this item is composed,
            // because a null id makes the not-null assertion throw during composition.
            EmptyState(
                description = stringResource(reason.textResId!!),
                icon = reason.imageResId!!,
                primaryColor = color,
            )
        }
    }
}
