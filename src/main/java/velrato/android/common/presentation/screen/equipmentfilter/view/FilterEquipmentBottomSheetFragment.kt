/*
 * Adapts an EquipmentFilterSetup to the generic option sheet, with each item becoming an option
 * keyed by its list index. On apply, the picked states are written back into the same setup object
 * before the listener methods are called. A flag separates an apply from a plain cancel so only a
 * cancel runs the cancel callback. setup, or one of its aliases, must be called before show.
 */
package velrato.android.common.presentation.screen.equipmentfilter.view

import android.content.DialogInterface
import android.view.View
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionAdapter
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionFragment
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetFilterOptionItem
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The option sheet for equipment: shows the setup's items, and on apply writes the picked state
 * back into the setup and hands it to the listener. Closing it without applying calls the cancel
 * callback.
 */
class FilterEquipmentBottomSheetFragment : BottomSheetFilterOptionFragment() {

    /** Told with the updated setup; the screens implement the one form they use. */
    interface Listener {
        /**
         * Every apply calls all three methods in this order, so a screen that overrides several
         * hears the same apply several times.
         */
        fun onEquipmentApplyClicked(setup: EquipmentFilterSetup) {}
        fun onFilterApplied(setup: EquipmentFilterSetup) {}
        fun onEquipmentSelected(equipmentFilterSetup: EquipmentFilterSetup) {}
    }

    private var applied = false
    private var onCancelled: (() -> Unit)? = null

    fun setup(setup: EquipmentFilterSetup, listener: Listener, onCancelled: (() -> Unit)?) {
        this.onCancelled = onCancelled
        // Reset so that a sheet set up again after an apply can still report a cancel.
        applied = false
        // The option id is the item's index; e.g. the third item gets id 2, which the apply step
        // uses to find it again. The setup's list must therefore keep its order between setup and
        // apply.
        val options = setup.equipmentItems.mapIndexed { index, item ->
            BottomSheetFilterOptionItem(0, index.toLong(), item.name, item.selected)
        }
        val type = when (setup.selectionType) {
            EquipmentFilterSetup.SelectionType.SINGLE -> BottomSheetFilterOptionAdapter.SelectionType.SINGLE
            EquipmentFilterSetup.SelectionType.MULTIPLE -> BottomSheetFilterOptionAdapter.SelectionType.MULTIPLE
        }
        val optionListener = object : BottomSheetFilterOptionFragment.Listener {
            override fun onSelectionApplied(items: List<BottomSheetFilterOptionItem>) {
                // Marks this close as an apply, so onCancel skips the cancel callback.
                applied = true
                items.forEach { setup.equipmentItems[it.id.toInt()].selected = it.selected }
                dismiss()
                listener.onEquipmentApplyClicked(setup)
                listener.onFilterApplied(setup)
                listener.onEquipmentSelected(setup)
            }
        }
        // getString needs an attached fragment, so the title is left empty until show sets it from
        // the anchor's resources.
        val title = if (isAdded) getString(R.string.equipment) else ""
        setup(title, type, options, optionListener, null)
        // Kept as a resource id for the same reason; show turns it into text.
        buttonTextRes = setup.buttonText
    }

    fun setupEquipment(setup: EquipmentFilterSetup, listener: Listener, onCancelled: (() -> Unit)?) =
        setup(setup, listener, onCancelled)

    fun initialize(setup: EquipmentFilterSetup, listener: Listener, onCancelled: (() -> Unit)?) =
        setup(setup, listener, onCancelled)

    private var buttonTextRes: Int = R.string.apply

    override fun show(anchor: View) {
        title = anchor.resources.getString(R.string.equipment)
        buttonText = anchor.resources.getString(buttonTextRes)
        super.show(anchor)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The cancel callback runs only when the sheet is cancelled without an apply.
        if (!applied) onCancelled?.invoke()
    }
}
