/*
 * Applies the water unit chosen in a sheet. It persists the unit's technical value in app
 * preferences, copies its millilitre size into the view model state, and then hides the sheet.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ModalBottomSheetState
import velrato.android.common.VelratoAppBase
import velrato.android.features.habits.domain.db.habitstreak.models.HabitWaterUnit
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

suspend fun waterUnitSelectionCoroutine(
    viewModel: HabitSettingsDetailViewModel,
    units: Array<HabitWaterUnit>,
    selectedUnitIndex: Int,
    sheetState: ModalBottomSheetState
) {
    // An index outside the array throws here, before any preference or state is written.
    val unit = units[selectedUnitIndex]
    // The preference is written before the state update, so both hold the same unit once the sheet
    // closes.
    VelratoAppBase.prefs.put("habit_water_unit", unit.technicalValue)
    // Only userWaterUnitMl changes; the rest of the current state is copied as is.
    viewModel.updateState(viewModel.currentState().copy(userWaterUnitMl = unit.unitSizeMl))
    sheetState.hide()
}
