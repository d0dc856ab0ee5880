package velrato.android.common.presentation.screen.equipmentfilter.presenter

import androidx.annotation.StringRes
import velrato.android.common.domain.model.equipment.FilterEquipmentItem

/**
 * What the equipment filter sheet shows: the equipment options with their picked state, whether
 * one or several can be picked, and the text of its apply button.
 */
class EquipmentFilterSetup(
    val selectionType: SelectionType,
    equipmentOptions: List<FilterEquipmentItem>,
    @StringRes val buttonText: Int
) {
    enum class SelectionType { SINGLE, MULTIPLE }

    val equipmentItems: List<FilterEquipmentItem> = equipmentOptions

    val selectedItems: List<FilterEquipmentItem>
        get() = equipmentItems.filter { it.isSelected }

    /** The slugs of the picked equipment. */
    fun getSelectedEquipment(): Set<String> = selectedItems.map { it.id }.toSet()
}
