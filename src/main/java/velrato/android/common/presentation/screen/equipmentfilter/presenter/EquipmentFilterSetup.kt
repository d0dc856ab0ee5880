package velrato.android.common.presentation.screen.equipmentfilter.presenter

import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.io.Serializable

/** What the equipment sheet offers: the items, whether one or several can be picked, the button. */
class EquipmentFilterSetup(
    val selectionType: SelectionType,
    val equipmentOptions: List<FilterEquipmentItem>,
    val buttonText: Int = R.string.apply
) : Serializable {

    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }

    val equipmentItems: List<FilterEquipmentItem>
        get() = equipmentOptions

    val selectedItems: List<FilterEquipmentItem>
        get() = equipmentOptions.filter { it.selected }

    fun selectedItems(): List<FilterEquipmentItem> = selectedItems

    /** The slugs of the picked equipment, as the workout filter takes them. */
    fun getSelectedEquipment(): Set<String> = selectedItems.map { it.id }.toSet()
}
