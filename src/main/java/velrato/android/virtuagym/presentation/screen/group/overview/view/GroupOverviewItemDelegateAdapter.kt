/*
 * Creates and binds the rows for GroupOverviewItem in a list built from delegates. Each bound row
 * shows a title, an avatar and an optional notification badge. A click on a row publishes its item
 * to GroupOverviewBus, where the overview screen picks it up while it is resumed.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.extensions.viewBinding
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderGroupOverviewItemBinding

class GroupOverviewItemDelegateAdapter() : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding by parent.viewBinding(ViewHolderGroupOverviewItemBinding::inflate)
        return GroupOverviewItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts assume this delegate only ever gets its own holder and item type; anything
        // else throws ClassCastException.
        viewHolder as GroupOverviewItemViewHolder
        viewHolder.item = item as GroupOverviewItem

        // The listener reads viewHolder.item when the click happens, so after a holder is recycled
        // and rebound it sends the item most recently bound, not the first one.
        viewHolder.itemView.setOnClick {
            GroupOverviewBus.sGroupOverviewItemClickedObservable.onNext(viewHolder.item)
        }

        viewHolder.binding.groupTitle.text = viewHolder.item.title

        with(viewHolder.item.groupAvatar) {
            // A null or empty avatar skips loading and shows the group placeholder straight away;
            // a failed load falls back to the same placeholder.
            if (!this.isNullOrEmpty()) {
                viewHolder.imageLoader.load(this, ImageQualityPath.GROUP_CARD_485_485)
                    .centerCrop()
                    .error(R.drawable.placeholder_group)
                    .into(viewHolder.binding.groupAvatar)
            } else {
                viewHolder.binding.groupAvatar.setImageDrawable(
                    AppCompatResources.getDrawable(
                        viewHolder.itemView.context,
                        R.drawable.placeholder_group
                    )
                )
            }
        }

        val notificationCount = viewHolder.item.notificationCount
        val indicator = viewHolder.binding.notificationIndicator
        // The badge shows only for a positive count, so a count of 3 shows "3" while null, 0 or a
        // negative count hides it. Each branch sets the visibility explicitly because a recycled
        // holder keeps the previous row's state.
        if (notificationCount == null) {
            indicator.hide()
        } else {
            val notificationCountFinal = notificationCount.toInt()
            if (notificationCountFinal > 0) {
                with(viewHolder.binding) {
                    indicator.show()
                    notificationAmount.text = notificationCountFinal.toString()
                }
            } else {
                indicator.hide()
            }
        }
    }
}
