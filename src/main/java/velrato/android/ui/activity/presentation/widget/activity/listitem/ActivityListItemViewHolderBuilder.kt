/*
 * Holds the display options and listeners for activity rows and creates the view holder, which
 * copies them when it is constructed.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding
import velrato.android.features.ui.activity.databinding.ViewHolderActivityListItemBinding

@StabilityInferred(parameters = 0)
open class ActivityListItemViewHolderBuilder<Item : ActivityListItem> {
    var showCheckBox: Boolean = false
    var elevated: Boolean = false
    var highlighted: Boolean = false
    var onItemClickedListener: OnItemClickedListener<Item>? = null
    var onCheckBoxChangedListener: OnCheckBoxChangedListener<Item>? = null

    /**
     * The binding must be a ViewHolderActivityListItemBinding or the cast throws. This builder is
     * cast to its ActivityListItem form without a check, so listeners typed for a subclass receive
     * whatever item the holder binds. Subclasses may override this to supply another holder.
     */
    open fun createViewHolder(binding: ViewBinding): IActivityListItemViewHolder {
        return ActivityListItemViewHolder(
            binding as ViewHolderActivityListItemBinding,
            this as ActivityListItemViewHolderBuilder<ActivityListItem>
        )
    }

    interface OnItemClickedListener<Item : ActivityListItem> {
        fun onItemClicked(item: Item)
    }

    interface OnCheckBoxChangedListener<Item : ActivityListItem> {
        fun onItemCheckedChanged(item: Item, checked: Boolean)
    }

    interface IActivityListItemViewHolder {
        fun bind(item: ActivityListItem)
    }

    companion object
}
