/*
 * Renders the feed's empty-state item in a lazy list, picking the message and icon from the
 * state's no-content reason and passing them, with the primary color, to the shared EmptyState
 * component.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.EmptyState
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedState

// Empty state of the feed, with text and image taken from the reason there is no content.
@Composable
internal fun LazyItemScope.CoachHomeFeedEmptyState(
    state: CoachHomeFeedState,
    color: PrimaryColor,
) {
    val noContentReason = state.noContentReason
    // Only the EMPTY_DATA reason hides the icon; every other reason shows its image resource.
    val isEmptyData = noContentReason == CoachHomeFeedState.NoContentReason.EMPTY_DATA

    // SCREEN_LOCKED is the one reason whose text takes an argument, the client limit from
    // state.maxClients. Both branches throw if the reason has no text resource.
    val message = if (noContentReason == CoachHomeFeedState.NoContentReason.SCREEN_LOCKED) {
        stringResource(noContentReason.textResId!!, state.maxClients)
    } else {
        stringResource(noContentReason.textResId!!)
    }
    EmptyState(
        modifier = Modifier.fillMaxWidth(),
        description = message,
        icon = noContentReason.imageResId.takeUnless { isEmptyData },
        primaryColor = color,
    )
}
