package velrato.android.common.domain.model.equipment

import velrato.android.virtuagym.pro.gymnasium.R
import java.io.Serializable

/** One piece of equipment a list can be filtered by: its key, shown name and picked state. */
class FilterEquipmentItem(
    val key: String,
    val name: String,
    var selected: Boolean
) : Serializable {

    val id: String
        get() = key

    @set:JvmName("setIsSelected")
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    companion object {
        /** The label of the option that stands for no equipment filter. */
        val allEquipmentLabel: Int = R.string.filter_option_all_equipment
    }
}
