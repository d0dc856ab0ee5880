package velrato.android.common.presentation.widget.recyclerview.selectable

/**
 * A view holder that shows the selection state of its item.
 */
interface SelectableViewHolder {

    /**
     * Called when the selection changed; by default the selection views are bound again.
     */
    fun updateSelectionState() {
        bind()
    }

    /**
     * Binds the selection views. Holders that bind them in their own bind(item) leave this as is
     * and override [updateSelectionState].
     */
    fun bind() {}

    /** Called when the selection was cleared; by default the selection state is shown again. */
    fun clearSelection() {
        updateSelectionState()
    }
}
