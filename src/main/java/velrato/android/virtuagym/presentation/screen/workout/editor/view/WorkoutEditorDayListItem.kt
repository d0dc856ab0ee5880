package velrato.android.virtuagym.presentation.screen.workout.editor.view

import velrato.android.common.presentation.adapter.ListItem

/** One day (numbered from 1) of the workout in the editor's day strip; the selected day is edited. */
data class WorkoutEditorDayListItem(val dayNumber: Int, val isSelected: Boolean) : ListItem {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = dayNumber.toLong()

    companion object {
        const val VIEW_TYPE = 0
    }
}
