/*
 * Shows search-group results in a RecyclerView, with each row displaying an avatar and a name and
 * sending taps to a shared bus. The adapter inflates one binding per row. Each view holder gets
 * its own image loader and bus by injecting itself through its root view. Binding a row copies the
 * item onto its holder, so the click listener reads whatever item that holder shows at tap time.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.groupsearch.model.SearchGroupsItem
import velrato.virtuagym.client.android.databinding.ViewHolderSearchGroupItemBinding

import javax.inject.Inject

class SearchGroupsItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    var items: List<SearchGroupsItem> = ArrayList()

    inner class ViewHolder(val binding: ViewHolderSearchGroupItemBinding) : RecyclerView.ViewHolder(binding.root) {
        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var searchGroupsBus: SearchGroupsBus

        init {
            // Injection runs in init, before any bind, so both lateinit fields are set before
            // onBindViewHolder reads them; the row's root view is what gets passed to Injector.
            Injector.component(binding.root).inject(this)
        }

        // This is reassigned on every bind. When a holder is recycled, it therefore reports its
        // current item rather than the first one it showed.
        lateinit var item: SearchGroupsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderSearchGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast always succeeds because onCreateViewHolder only ever returns this adapter's
        // ViewHolder.
        holder as ViewHolder
        holder.item = item
        val avatarUrl = item.avatarUrl
        // A null or empty URL skips the network load entirely and sets the item's placeholder
        // drawable directly.
        val useLocalAvatar = avatarUrl.isNullOrEmpty()

        holder.binding.apply {
            if (useLocalAvatar) {
                val placeHolder = ContextCompat.getDrawable(holder.itemView.context, item.placeholderResId)
                image.setImageDrawable(placeHolder)
            } else {
                // The same placeholder is used while loading and on error, so a failed download
                // looks the same as a row with no avatar.
                holder.imageLoader.load(avatarUrl, ImageQualityPath.SEARCH_GROUPS_ITEM_120_120)
                    .centerCrop()
                    .error(item.placeholderResId)
                    .placeholder(item.placeholderResId)
                    .into(image)
            }
            title.text = item.name
        }
        holder.itemView.setOnClickListener {
            holder.searchGroupsBus.onItemClicked(holder.item)
        }
    }
}
