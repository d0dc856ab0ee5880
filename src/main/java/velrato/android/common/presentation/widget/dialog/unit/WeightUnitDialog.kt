/*
 * Shows the weight units as a radio group, preselects the user's current unit and passes the
 * picked unit to the listener. The option labels, the preselected position and the reported unit
 * all come from WeightUnit.values(), so list index i is always WeightUnit.values()[i].
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Lets the user pick the weight unit; the user's current unit is preselected.
 */
class WeightUnitDialog(context: Context, private val listener: WeightSelectedListener) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    init {
        setTitle(R.string.weight)
        options = WeightUnit.values().map { this.context.getString(it.getNameResId()) }
        radioGroupListener = this
    }

    interface WeightSelectedListener {
        fun onWeightUnitSelected(weightUnit: WeightUnit)
    }

    override fun onOptionSelected(selectedIndex: Int) {
        // The index is the radio group's position, which matches WeightUnit.values() because the
        // options were built in that order.
        listener.onWeightUnitSelected(WeightUnit.values()[selectedIndex])
    }

    override fun bindContent() {
        super.bindContent()
        // ordinal is the unit's position in values(), which is also its row in options.
        selectOption(UserDetails().getWeightUnit().ordinal)
    }
}
