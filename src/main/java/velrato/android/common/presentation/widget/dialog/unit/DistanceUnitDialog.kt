package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Lets the user pick the distance unit; the user's current unit is preselected.
 */
class DistanceUnitDialog(context: Context, private val listener: DistanceSelectedListener) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    init {
        setTitle(R.string.distance)
        options = DistanceUnit.values().map { this.context.getString(it.nameResId) }
        radioGroupListener = this
    }

    interface DistanceSelectedListener {
        fun onDistanceUnitSelected(distanceUnit: DistanceUnit)
    }

    override fun onOptionSelected(selectedIndex: Int) {
        listener.onDistanceUnitSelected(DistanceUnit.values()[selectedIndex])
    }

    override fun bindContent() {
        super.bindContent()
        selectOption(UserDetails().getDistanceUnit().ordinal)
    }
}
