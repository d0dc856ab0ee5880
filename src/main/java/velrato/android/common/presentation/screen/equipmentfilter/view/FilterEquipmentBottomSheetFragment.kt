package velrato.android.common.presentation.screen.equipmentfilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup

/**
 * The sheet of the equipment filter: one check box per equipment option (picking one clears the
 * others when only one may be picked); its button hands the setup with the picks to the listener.
 * The sheet is made once and set up again before each showing.
 */
class FilterEquipmentBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onFilterApplied(setup: EquipmentFilterSetup)
    }

    private var setup: EquipmentFilterSetup? = null
    private var listener: Listener? = null
    private var title: String? = null

    fun setupEquipment(setup: EquipmentFilterSetup, listener: Listener, title: String?) {
        this.setup = setup
        this.listener = listener
        this.title = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        title?.let { content.addView(TextView(context).apply { text = it }) }
        val setup = setup ?: return content
        val boxes = setup.equipmentItems.map { item ->
            CheckBox(context).apply {
                text = item.name
                isChecked = item.isSelected
            }
        }
        boxes.forEachIndexed { index, box ->
            box.setOnCheckedChangeListener { _, checked ->
                if (checked && setup.selectionType == EquipmentFilterSetup.SelectionType.SINGLE) {
                    boxes.filterIndexed { other, _ -> other != index }.forEach { it.isChecked = false }
                }
            }
            content.addView(box)
        }
        content.addView(Button(context).apply {
            setText(setup.buttonText)
            setOnClickListener {
                setup.equipmentItems.forEachIndexed { index, item -> item.isSelected = boxes[index].isChecked }
                dismiss()
                listener?.onFilterApplied(setup)
            }
        })
        return NestedScrollView(context).apply { addView(content) }
    }
}
