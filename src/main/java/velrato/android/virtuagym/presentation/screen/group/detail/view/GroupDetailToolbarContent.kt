/*
 * Places the group detail collapsible toolbar in the collapsing scaffold's toolbar slot,
 * forwarding the image loader, scaffold state, view model, activity, bottom sheet state and
 * coroutine scope unchanged.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScope
import kotlinx.coroutines.CoroutineScope

@Composable
fun CollapsingToolbarScope.GroupDetailToolbarContent(
    imageLoader: ImageLoader,
    scaffoldState: CollapsingToolbarScaffoldState,
    viewModel: GroupDetailViewModel,
    activity: GroupDetailActivity,
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
) {
    // toolbarItem comes from CollapsingToolbarScope, which is why this function extends that
    // scope.
    GroupDetailCollapsibleToolbar(
        imageLoader = imageLoader,
        scaffoldState = scaffoldState,
        viewModel = viewModel,
        activity = activity,
        modifier = Modifier.toolbarItem(),
        bottomSheetState = sheetState,
        scope = scope,
    )
}
