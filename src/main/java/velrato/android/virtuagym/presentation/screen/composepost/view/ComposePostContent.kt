/*
 * Composes the compose-post screen body as an invoke extension on ComposePostContent, reading
 * viewModel, imageLoader, focusRequester and state from the receiver. Each child composable gets
 * the view model, so input and picker actions go through it. The layout follows state: it
 * recomposes when canUserPostImage or sendMessageApiResult change.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.CircularLoadingDialog
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Scaffold content of the compose post screen: header, text input and, when allowed, the image picker.
 * While the post is being sent, a loading dialog is shown on top.
 */
@Composable
internal operator fun ComposePostContent.invoke(paddingValues: PaddingValues) {
    // The caller's paddingValues are applied here so the column sits inside the space the caller
    // reserves.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
    ) {
        ComposePostHeader(viewModel, imageLoader)
        ComposePostTextInput(viewModel, focusRequester)

        // When canUserPostImage is false the picker is left out of the composition entirely, not
        // shown disabled.
        if (state.canUserPostImage) {
            ComposePostAddImage(viewModel)
        }
    }

    // Only the Loading result shows the dialog; any other value removes it on the next
    // recomposition.
    if (state.sendMessageApiResult == ApiResult.Loading) {
        Box(modifier = Modifier.fillMaxSize()) {
            CircularLoadingDialog(
                messageRes = R.string.social_sending_post,
                primaryColor = Color(viewModel.primaryColor.getColor()),

            )
        }
    }
}
