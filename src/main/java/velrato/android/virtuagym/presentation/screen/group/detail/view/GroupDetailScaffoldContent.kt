/*
 * Lays out the body of the group detail screen inside a collapsing toolbar scaffold. While the
 * participation change request is loading, a loading dialog is shown. The detail list always
 * renders inside a box, and a confirmation message, when the state has one, is pinned to the
 * bottom of that box.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.CircularLoadingDialog
import velrato.android.compose.components.ConfirmationMessage
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldScope
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import velrato.android.virtuagym.pro.gymnasium.R

@Composable
fun CollapsingToolbarScaffoldScope.GroupDetailScaffoldContent(
    state: GroupDetailState,
    viewModel: GroupDetailViewModel,
    primaryColor: PrimaryColor,
    listState: LazyListState,
    imageLoader: ImageLoader,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
) {
    // Shown only while the participation change result is Loading; any other result removes it on
    // the next recomposition.
    if (state.changeGroupParticipationApiResult is ApiResult.Loading) {
        // The dialog color comes from the view model's primary color, not from the primaryColor
        // parameter.
        CircularLoadingDialog(messageRes = R.string.please_wait, primaryColor = Color(viewModel.primaryColor.getColor()))
    }

    Box(
        modifier = Modifier,
    ) {
        // User details are read from the view model rather than from state.
        GroupDetailsContent(
            viewModel = viewModel,
            primaryColor = primaryColor,
            lazyListState = listState,
            imageLoader = imageLoader,
            accentColor = accentColor,
            deeplinkHandler = deeplinkHandler,
            durationFormatter = durationFormatter,
            userDetails = viewModel.userDetails,
        )

        // Placed after the content in the same box so it draws on top; a null message shows
        // nothing.
        state.confirmationMessage?.let { message ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // Dismissing calls showErrorMessage with null, and the banner goes away only once
                // the state it reads is updated.
                ConfirmationMessage(
                    message = message,
                    onDismiss = { viewModel.showErrorMessage(null) }
                )
            }
        }
    }
}
