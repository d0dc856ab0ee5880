/*
 * Shows equipment items as an image with a name label. Items are diffed by key, so list updates
 * reuse rows for matching keys. Binding either sets a bundled fallback icon for keys with the
 * "unknown_key_" prefix or loads a key-based image through the injected imageLoader.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.createItemCallback
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.features.ui.activity.databinding.ViewHolderActivityDetailEquipmentItemBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.text.startsWith
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Two items with the same key count as the same row when the list is diffed.
 */
class ActivityDetailEquipmentAdapter @Inject constructor() :
    ListAdapter<ActivityDetailEquipmentItem, RecyclerView.ViewHolder>(
        createItemCallback { oldItem: ActivityDetailEquipmentItem, newItem: ActivityDetailEquipmentItem -> oldItem.key == newItem.key },
    ) {
    // Must be injected before any row is bound, or reading this lateinit field throws.
    @Inject
    lateinit var imageLoader: ImageLoader

    inner class ViewHolder(
        val itemBinding: ViewHolderActivityDetailEquipmentItemBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding by lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderActivityDetailEquipmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        val holder = holder as ViewHolder
        val item = getItem(position)

        with(holder.itemBinding) {
            val identifierKey = item.key
            // Equipment without a known key has no image; show the default icon instead
            if (identifierKey.startsWith("unknown_key_")) {
                image.setImageResource(R.drawable.ic_kettlebell)
            } else {
                // For example, key "bench" gives "images/equipment/bench.png".
                val imageUrl = "images/equipment/$identifierKey.png"
                val builder = imageLoader.load(imageUrl, ImageQualityPath.ACTIVITY_EQUIPMENT_600_600)
                // A failed load shows the same icon as an unknown key.
                builder.error(R.drawable.ic_kettlebell)
                builder.centerCrop()
                builder.into(image)
            }
            label.text = item.name
        }
    }
}
