/*
 * Puts the habit week widget's list together from two delegates, stored by view type in a
 * SparseArray. Both delegates are built once, with the same context, listener and width flag. The
 * nested Listener is the callback the delegates call when a habit tile or the add tile is tapped.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.content.Context
import android.util.SparseArray
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.habits.domain.model.habit.HabitWeek

class HabitWeekWidgetAdapter(
    context: Context,
    listener: Listener,
    fullWidth: Boolean
) : MultiViewTypeAdapter() {

    // View type 0 shows a habit week's progress, view type 1 the item for adding a habit
    private val delegateAdapters = SparseArray<ViewTypeDelegateAdapter>().apply {
        put(0, HabitWeekDelegateAdapter(context, listener, fullWidth))
        put(1, HabitWeekAddItemDelegateAdapter(context, listener, fullWidth))
    }

    override fun getDelegateAdapters() = delegateAdapters

    /**
     * Each item's id comes from the item's uniqueId at that position.
     */
    override fun getItemId(position: Int) = getItem(position).uniqueId

    init {
        setHasStableIds(false)
    }

    companion object

    /**
     * Habit tiles call onHabitWeekClicked with their week, and the add tile calls
     * onAddHabitClicked.
     */
    interface Listener {
        fun onHabitWeekClicked(habitWeek: HabitWeek)

        fun onAddHabitClicked()
    }
}
