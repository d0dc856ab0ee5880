package velrato.android.ui.activity.presentation.widget.activity.listitem

/** A list row that changes its views when the list enters or leaves an action mode (select, reorder). */
interface ActivityActionModeViewHolder {
    fun animateActionModeChange()
    fun clearActionMode()

    /** The list entered its action mode; the row shows its action views. */
    fun enterActionMode() = animateActionModeChange()

    /** The list left its action mode; the row hides its action views. */
    fun exitActionMode() = clearActionMode()
}
