/*
 * Builds and binds the list row that holds the community groups card. The view holder inflates its
 * binding and runs view-level injection when it is constructed. On bind, the card simply receives
 * the item's `items` list.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.CommunityGroupsItem
import velrato.virtuagym.client.android.databinding.ViewHolderHomeCommunityGroupsBinding

class CommunityGroupsItemDelegateAdapter :
    ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The binding is inflated with attachToParent false, because RecyclerView attaches the
        // item view itself. The lazy block runs as soon as the constructor call on the return line
        // reads it.
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderHomeCommunityGroupsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return GroupsJoinedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate is given a holder or item of
        // another view type.
        holder as GroupsJoinedViewHolder
        item as CommunityGroupsItem

        holder.binding.card.setItems(item.items)
    }

    inner class GroupsJoinedViewHolder(
        val binding: ViewHolderHomeCommunityGroupsBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            Injector.getViewComponent(itemView).inject()
        }
    }
}
