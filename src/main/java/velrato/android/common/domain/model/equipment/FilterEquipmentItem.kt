package velrato.android.common.domain.model.equipment

import velrato.android.virtuagym.pro.gymnasium.R

/** One equipment option of the equipment filter: its slug [id], its shown [name] and whether it is picked. */
class FilterEquipmentItem(
    val id: String,
    val name: String,
    var isSelected: Boolean
) {
    companion object {
        /** The label of the "all equipment" option, which clears the filter. */
        val allEquipmentLabel = R.string.filter_option_all_equipment
    }
}
