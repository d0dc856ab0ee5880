/*
 * Renders one square group card in the horizontal groups list. Each card shows the group image and
 * name, and opens that group's detail screen when clicked. The size is fixed when the holder is
 * created. Image loading and navigation come from fields injected into the holder in its init
 * block. Every bind overwrites the image, title and click handler, so a recycled holder shows
 * nothing left over from an earlier group.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view.groups.view

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setOnClick
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.community.view.groups.model.GroupCardGroupItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderGroupCardItemBinding
import javax.inject.Inject

class GroupCardGroupItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderGroupCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        // Square card sized to a fixed fraction of the list width.
        val width = (parent.measuredWidth * 0.425f).toInt()

        // For example, a 1000 px wide list gives a 425 × 425 px card. If the parent has not been
        // measured yet, its width is 0 and so is the card.
        binding.rootLayout.layoutParams.width = width

        binding.rootLayout.layoutParams.height = width

        return GroupCardGroupItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as GroupCardGroupItemViewHolder

        // The item is stored on the holder, not captured by the listener, so a click reads the
        // group bound at click time. Reading `item` before the first bind would throw, because it
        // is lateinit.
        holder.item = item as GroupCardGroupItem

        with(holder) {
            binding.rootLayout.setOnClick {
                navigator.openGroupDetail(holder.item.groupId)
            }

            val avatar = holder.item.avatar
            // `TextUtils.isEmpty` is true for both null and "", so a missing avatar takes the
            // placeholder branch. Setting the image in both branches replaces whatever a recycled
            // holder showed before.
            if (!TextUtils.isEmpty(avatar)) {
                // A failed load falls back to the same placeholder drawable as the empty-avatar
                // branch.
                imageLoader.load(avatar, ImageQualityPath.GROUP_CARD_485_485)
                    .centerCrop()
                    .error(R.drawable.placeholder_group)
                    .into(binding.image)
            } else {
                val placeholderDrawable = ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.placeholder_group
                )
                binding.image.setImageDrawable(placeholderDrawable)
            }

            binding.title.text = holder.item.name
        }
    }

    inner class GroupCardGroupItemViewHolder(
        val binding: ViewHolderGroupCardItemBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        lateinit var item: GroupCardGroupItem

        @Inject
        lateinit var imageLoader: ImageLoader
        @Inject
        lateinit var navigator: Navigator

        init {
            // Injection runs in init, so `imageLoader` and `navigator` are set before the first
            // bind reads them.
            Injector.getViewComponent(itemView).injectGroupCardGroupItem(this)
        }
    }
}
