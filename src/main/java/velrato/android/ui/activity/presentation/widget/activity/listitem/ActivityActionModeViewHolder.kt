package velrato.android.ui.activity.presentation.widget.activity.listitem

/** A list row that changes its views when the list enters or leaves an action mode (select, reorder). */
interface ActivityActionModeViewHolder {
    fun animateActionModeChange()
    fun clearActionMode()
}
