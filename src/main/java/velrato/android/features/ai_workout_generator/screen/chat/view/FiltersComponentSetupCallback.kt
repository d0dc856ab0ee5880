/*
 * Callback for a new equipment filter setup. It stores the setup, its selected items as
 * equipmentFilters, and showBottomSheet in one updateState call, so the three fields change
 * together.
 */
package velrato.android.features.ai_workout_generator.screen.chat.view

import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel

internal class FiltersComponentSetupCallback internal constructor(
    private val model: AiWorkoutChatViewModel,
) : (EquipmentFilterSetup) -> Unit {
    override fun invoke(setup: EquipmentFilterSetup) {
        model.updateState(
            model.currentState().copy(
                equipmentFilterSetup = setup,
                showBottomSheet = true,
                equipmentFilters = setup.selectedItems(),
            ),
        )
    }
}
