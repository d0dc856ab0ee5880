package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.view.MenuItem
import android.widget.PopupMenu

/** A filter picked in the history's menu: the graph shows it, and the dropdown names it. */
class FilterMenuItemClickListener(
    private val activity: ActivityHistoryActivity,
    private val listener: ActivityHistoryActivity.SpinnerOnItemSelectedListener
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val menu = activity.popupMenu.menu
        val position = (0 until menu.size()).firstOrNull { menu.getItem(it) == item } ?: return false
        listener.selectFilter(position)
        activity.binding.dropdownValue.text = item.title
        return true
    }
}
