/*
 * Converts a Timestamp callback into a coroutine launch on scope. Hiding a ModalBottomSheetState
 * is a suspending call, so it cannot run directly from a plain callback.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.material.ModalBottomSheetState
import velrato.android.common.data.unit.Timestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnDateSelected(
    private val scope: CoroutineScope,
    private val viewModel: HabitDetailViewModel,
    private val bottomSheetState: ModalBottomSheetState,
) : (Timestamp) -> Unit {
    override fun invoke(timestamp: Timestamp) {
        scope.launch {
            OpenBodyMetricAndHideSheet(viewModel, timestamp, bottomSheetState)()
        }
    }
}
