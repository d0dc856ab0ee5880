/*
 * Renders a centred empty-state message for the post detail list, using a caller-supplied string
 * resource with a fixed chat bubble icon tinted by the primary color.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.EmptyState
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * stringResId must name a valid string resource; it is resolved on every composition.
 */
class PostDetailEmptyItem(
    private val stringResId: Int,
    private val primaryColor: PrimaryColor,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Same 60 dp top and keyline bottom padding as the loader in PostDetailContentItem, so
        // both states are placed alike.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 60.dp, bottom = dimensionResource(R.dimen.keyline1)),
            contentAlignment = Alignment.Center,
        ) {
            EmptyState(
                Modifier,
                stringResource(stringResId),
                R.drawable.ic_chat_bubble_toned,
                primaryColor,
            )
        }
    }
}
