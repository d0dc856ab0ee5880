/*
 * Adapts the days-selection coroutine into a (List<Int>) -> Unit callback for the days picker. The
 * callback receives the selected week positions.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DaysSelectionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HabitSettingsDetailViewModel,
    private val sheetState: ModalBottomSheetState
) : (List<Int>) -> Unit {

    /**
     * This returns immediately, and the state update and sheet hiding happen later in the launched
     * coroutine.
     */
    override fun invoke(preferredDays: List<Int>) {
        scope.launch { daysSelectionCoroutine(preferredDays, viewModel, sheetState) }
    }
}
