/*
 * Binds one group overview row. setItem stores the item, loads its avatar, fills the title, the
 * member count and the optional badge, and sets the divider. It then attaches a click listener
 * that publishes the stored item on the injected bus. Dependencies are injected in init from the
 * view component reached through itemView, so they are ready before any setItem call.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderGroupOverviewItemBinding
import javax.inject.Inject

class GroupOverviewItemViewHolder(
    val binding: ViewHolderGroupOverviewItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var groupOverviewBus: GroupOverviewBus

    lateinit var item: GroupOverviewItem

    init {
        // This must run before setItem, because imageLoader and groupOverviewBus are lateinit and
        // would throw if read first.
        Injector.viewComponent(itemView).inject(this)
    }

    @JvmName("setGroupOverviewItem")
    fun setItem(groupOverviewItem: GroupOverviewItem) {
        item = groupOverviewItem
        imageLoader.loadMediaItem(item.avatarUrl)
                .placeholder(GroupOverviewItem.PLACEHOLDER_RESOURCE_ID)
                .fit()
                .centerCrop()
                .into(binding.groupAvatar)

        binding.textViewTitle.text = item.name
        // The count is passed twice: the first picks the plural form for the current locale and
        // the second fills the format placeholder.
        binding.textViewNumberOfMembers.text = itemView.context.resources.getQuantityString(
                R.plurals.social_group_members_count,
                item.numberOfMembers,
                item.numberOfMembers)

        if (item.badgeMessage.isNotEmpty()) {
            binding.textViewBadge.visibility = View.VISIBLE
            binding.textViewBadge.text = item.badgeMessage
        } else {
            binding.textViewBadge.visibility = View.GONE
        }

        // The divider is reset to GONE first because view holders are reused, so only a row whose
        // item is the last group shows it.
        binding.divider.visibility = View.GONE
        if (item.isLastGroupItem) {
            binding.divider.visibility = View.VISIBLE
        }

        bindItemClickListener()
    }

    private fun bindItemClickListener() {
        binding.root.setOnClickListener {
            // The item is read when the tap happens, so the bus receives whichever item was bound
            // last.
            groupOverviewBus.onClickSubject.onNext(item)
        }
    }
}
