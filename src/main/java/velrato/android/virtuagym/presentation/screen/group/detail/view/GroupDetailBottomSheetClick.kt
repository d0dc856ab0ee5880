/*
 * Returns an index handler that launches a coroutine and makes the view model leave the group when
 * the index picks the LEAVE option.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun GroupDetailBottomSheetClick(
    scope: CoroutineScope,
    viewModel: GroupDetailViewModel
): (Int) -> Unit = { index: Int ->
    scope.launch {
        // The index is an enum ordinal, so an index out of range throws.
        when (GroupDetailState.GroupDetailBottomSheetOptions.values()[index]) {
            GroupDetailState.GroupDetailBottomSheetOptions.LEAVE -> {
                viewModel.changeGroupParticipation(GroupDetailState.GroupParticipation.LEAVE)
            }

            else -> {}
        }
    }
}
