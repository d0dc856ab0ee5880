/*
 * Renders the join-group action button for the given view model.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.runtime.Composable

@Composable
fun GroupDetailJoinAction(viewModel: GroupDetailViewModel) {
    JoinGroupActionButton(viewModel)
}
