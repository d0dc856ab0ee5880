package velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Lets the user pick one muscle group, or all of them (the first row). A muscle group's id is its
 * position in `musclegroup_keys`, counted from 1; the pick goes to [listener] and the sheet closes.
 */
class FilterMuscleGroupBottomSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onMuscleGroupSelected(muscleGroupId: String?, muscleName: String?)
    }

    var selectedMuscleGroupId: String? = null

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val names = resources.getStringArray(R.array.musclegroup_names)
        val rows = listOf(getString(R.string.activitysearch_filter_musclegroups_all)) + names
        return ListView(requireContext()).apply {
            id = R.id.list
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, rows)
            setItemChecked(selectedMuscleGroupId?.toIntOrNull() ?: 0, true)
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                if (position == 0) {
                    listener?.onMuscleGroupSelected(null, null)
                } else {
                    listener?.onMuscleGroupSelected(position.toString(), names[position - 1])
                }
            }
        }
    }
}
