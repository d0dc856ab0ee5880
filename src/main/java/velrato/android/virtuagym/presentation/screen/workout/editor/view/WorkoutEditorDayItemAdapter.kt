package velrato.android.virtuagym.presentation.screen.workout.editor.view

import android.util.SparseArray
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter

/** The editor's day strip: one item per day of the workout, then the add-day item. */
class WorkoutEditorDayItemAdapter : MultiViewTypeAdapter() {

    private val delegates = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(WorkoutEditorDayListItem.VIEW_TYPE, WorkoutEditorDayItemDelegateAdapter())
        put(WorkoutEditorAddDayListItem.VIEW_TYPE, WorkoutEditorAddDayItemDelegateAdapter())
    }

    override fun getDelegateAdapters(): SparseArray<ViewTypeDelegateAdapter> = delegates
}

/** The add-day item at the end of the editor's day strip. */
class WorkoutEditorAddDayListItem : ListItem {

    override fun getViewType(): Int = VIEW_TYPE

    override fun getUniqueId(): Long = -1

    companion object {
        const val VIEW_TYPE = 1
    }
}
