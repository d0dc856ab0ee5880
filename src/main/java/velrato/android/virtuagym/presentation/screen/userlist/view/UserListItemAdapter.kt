/*
 * Binds UserListItem rows into inflated item layouts and forwards row taps to the shared user list
 * bus. Every holder it creates is a UserListItemViewHolder, which carries the injected image
 * loader and bus used during binding.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.virtuagym.client.android.databinding.ViewHolderUserSearchItemBinding

class UserListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: MutableList<UserListItem> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates UserListItemViewHolder.
        val itemViewHolder = viewHolder as UserListItemViewHolder
        itemViewHolder.item = items[position]

        with(itemViewHolder.binding) {
            // The listener reads item at tap time, not bind time, so a recycled holder reports the
            // row it currently shows.
            root.setOnClickListener {
                with(itemViewHolder.userListBus) {
                    userClickedSource.onNext(itemViewHolder.item)
                }
            }

            val imageId = itemViewHolder.item.imageId
            if (!TextUtils.isEmpty(imageId)) {
                itemViewHolder.imageLoader
                    .load(imageId, ImageQualityPath.SEARCH_GROUPS_ITEM_120_120)
                    .centerCrop()
                    .into(image)
            } else {
                // Clearing the image keeps a recycled row from still showing the previous user's
                // picture.
                image.setImageDrawable(null)
            }

            username.text = itemViewHolder.item.name

            onlineCircle.visibility = if (itemViewHolder.item.isOnline) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderUserSearchItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return UserListItemViewHolder(binding)
    }

}
