/*
 * Shows a stream item as a single block of highlighted text inside the shared base item layout.
 * onCreateViewHolder inflates the base binding, and bind inflates the text content, sets it from
 * socialUpdate.detailText and passes sizeProvider's current value to updateBottomShadow.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderStreamItemBaseBinding
import velrato.virtuagym.client.android.databinding.WidgetHighlightedTextViewBinding
import kotlin.LazyThreadSafetyMode

@StabilityInferred(parameters = 0)
class StreamItemHighlightedTextDelegateAdapter(
    private val sizeProvider: () -> Int
): ViewTypeDelegateAdapter {

    inner class StreamItemHighlightedTextViewHolder(
        binding: ViewHolderStreamItemBaseBinding
    ) : StreamItemBaseViewHolder(binding) {
        private lateinit var binding: WidgetHighlightedTextViewBinding

        override fun bind(streamItem: StreamItem) {
            // Unlike the default and detail holders, this one keeps the base content padding.
            super.bind(streamItem)

            // A new content view is inflated on every bind and the binding field is replaced to
            // match.
            val contentLayoutView = LayoutInflater.from(itemView.context).inflate(R.layout.widget_highlighted_text_view, null, false)
            binding = WidgetHighlightedTextViewBinding.bind(contentLayoutView)
            setContentLayout(contentLayoutView)

            // The highlighted text comes from detailText, the same field the detail card uses for
            // its body.
            binding.highlightedText.text = this.streamItem.socialUpdate.detailText

            // sizeProvider is called on each bind, so the value reflects the list at that moment.
            updateBottomShadow(sizeProvider())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Reading the value straight away makes the lazy inflation eager; the parent is passed
        // only for layout params.
        val binding = lazy(LazyThreadSafetyMode.NONE) {
            ViewHolderStreamItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return StreamItemHighlightedTextViewHolder(binding.value)
    }

    /**
     * Casts without checks, so only this delegate's holder and StreamItem entries may be routed
     * here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemHighlightedTextViewHolder).bind(item as StreamItem)
    }
}
