/*
 * Adapts the water-unit coroutine into an (Int) -> Unit callback. The callback receives the
 * selected index, which refers to the units array captured here.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.habits.domain.db.habitstreak.models.HabitWaterUnit
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WaterUnitSelectionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HabitSettingsDetailViewModel,
    private val units: Array<HabitWaterUnit>,
    private val sheetState: ModalBottomSheetState
) : (Int) -> Unit {

    /**
     * The index must match the order of the units array; a mismatch selects the wrong unit or
     * throws inside the launched coroutine.
     */
    override fun invoke(selectedUnitIndex: Int) {
        scope.launch { waterUnitSelectionCoroutine(viewModel, units, selectedUnitIndex, sheetState) }
    }
}
