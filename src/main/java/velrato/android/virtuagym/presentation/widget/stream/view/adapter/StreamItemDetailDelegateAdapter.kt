/*
 * Shows a stream item as a detail card, with an image, a title and text, inside the shared base
 * item layout. onCreateViewHolder inflates the base binding, and bind inflates the detail content,
 * fills it from the item's socialUpdate and then passes sizeProvider's current value to
 * updateBottomShadow.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderStreamItemBaseBinding
import velrato.virtuagym.client.android.databinding.WidgetStreamDetailViewBinding
import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class StreamItemDetailDelegateAdapter(
    private val sizeProvider: () -> Int
): ViewTypeDelegateAdapter {

    inner class StreamItemDetailViewHolder(
        binding: ViewHolderStreamItemBaseBinding
    ) : StreamItemBaseViewHolder(binding) {
        private lateinit var binding: WidgetStreamDetailViewBinding

        override fun bind(streamItem: StreamItem) {
            super.bind(streamItem)
            // The base content area's padding is cleared so the detail view fills it edge to edge.
            baseBinding.content.setPadding(0, 0, 0, 0)

            // Inflated anew on every bind and stored in binding, so each bind fills a fresh
            // content view.
            val contentLayoutView = LayoutInflater.from(itemView.context).inflate(R.layout.widget_stream_detail_view, null, false)
            binding = WidgetStreamDetailViewBinding.bind(contentLayoutView)
            setContentLayout(contentLayoutView)

            // The detail image is requested at the 220x220 quality path and center-cropped into
            // its view.
            imageLoader.load(this.streamItem.socialUpdate.detailImage, ImageQualityPath.STREAM_ITEM_DETAIL_THUMB_220_220).centerCrop().into(binding.detailImage)
            binding.detailTitle.text = this.streamItem.socialUpdate.detailTitle
            binding.detailText.text = this.streamItem.socialUpdate.detailText

            // sizeProvider is read at bind time rather than stored, so it gives the list size when
            // this item is bound.
            updateBottomShadow(sizeProvider())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The lazy value is read immediately, so the base layout is inflated eagerly, with the
        // parent supplying layout params without attachment.
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderStreamItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return StreamItemDetailViewHolder(binding.value)
    }

    /**
     * The unchecked casts throw if this delegate is given another holder type or a non-StreamItem
     * entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDetailViewHolder).bind(item as StreamItem)
    }
}
