package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.recyclerview.selectable.SelectableViewHolder
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Handles the selection checkbox of a list item with linked activities.
 *
 * @param container The container view of the list item.
 * @param listener The listener for checkbox changes.
 */
@StabilityInferred(parameters = 0)
class CanSelectLinkedActivitiesItemViewHolder<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(
    private val container: ViewGroup,
    val listener: OnCheckBoxChangedListener<InnerItem, Item>
) : SelectableViewHolder {

    /** The [Item] that will be represented in this view. */
    lateinit var item: Item

    override fun bind() {
        bindCheckBox()
    }

    /**
     * Binds the checkbox for this item.
     */
    fun bindCheckBox() {
        val checkBox = container.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox)!!
        // Deferred to the view's message queue, so item must stay assigned until the posted block
        // runs.
        checkBox.post {
            // The section box shows checked when any inner item is checked, not only when all are.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.getInnerItems().any { it.isChecked() }
            // Set after isChecked is assigned, so restoring the state above does not fire this
            // listener or overwrite the inner items.
            checkBox.setOnCheckedChangeListener { _, isActive ->
                item.getInnerItems().forEach { it.setChecked(isActive) }
                listener.onCheckedChanged(item, isActive)
            }
        }
    }

    /**
     * An interface to receive callbacks when this checkbox is clicked.
     */
    interface OnCheckBoxChangedListener<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {

        /**
         * Called when the checkbox has changed between checked and unchecked.
         *
         * @param item The item that has changed.
         * @param checkValue True if the checkbox is checked, false if the checkbox is unchecked.
         */
        fun onCheckedChanged(item: Item, checkValue: Boolean)
    }
}
