/*
 * Binds the custom home screen's tiles as a delegate for one view type. onCreateViewHolder
 * inflates the tile layout into a holder, and onBindViewHolder fills that holder from a
 * CustomHomeScreenTileItem. Each bind sets every visual property: text, alignment, shadow,
 * background, image and click handler. A recycled holder therefore never keeps anything from the
 * tile it showed before.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.parseColorOrDefault
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import velrato.virtuagym.client.android.databinding.ViewHolderCustomHomeScreenTileBinding

/** A tile of the custom home screen: its title over its image and background; a tap goes to the listener. */
class CustomHomeScreenItemTileDelegateAdapter(private val listener: Listener) : ViewTypeDelegateAdapter {

    interface Listener {
        fun onTileClick(item: CustomHomeScreenTileItem)
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView adds the holder's view
     * to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ViewHolderCustomHomeScreenTileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Both casts assume the adapter only routes this delegate's own holders and tile items here;
     * any other type throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as CustomHomeScreenTileItem
        with(holder.binding) {
            tileTitle.text = item.title
            tileTitle.gravity = item.horizontalTextAlignment.gravity
            // With a shadow, the title gets a black shadow of radius 4 shifted 2 pixels down.
            // Without one, radius 0 clears a shadow a recycled holder may still carry.
            if (item.hasTextShadow) tileTitle.setShadowLayer(4f, 0f, 2f, Color.BLACK) else tileTitle.setShadowLayer(0f, 0f, 0f, 0)
            // The item's color string is parsed with transparent as the default, so the tile's
            // background stays see-through when no color is applied.
            root.setBackgroundColor(parseColorOrDefault(Color.TRANSPARENT, item.backgroundColor))
            val imageRes = item.imageRes
            // A bundled image resource takes precedence over the URL, and the URL is used only
            // when it is non-empty. Through the safe calls, the URL is not loaded while
            // ImageLoader.picasso is null.
            when {
                imageRes != null -> tileImage.setImageResource(imageRes)
                !item.imageUrl.isNullOrEmpty() -> ImageLoader.picasso?.load(item.imageUrl)?.into(tileImage)
                else -> tileImage.setImageDrawable(null)
            }
            // The click handler is replaced on every bind, so a tap always reports the item
            // currently bound.
            root.setOnClickListener { listener.onTileClick(item) }
        }
    }

    class ViewHolder(val binding: ViewHolderCustomHomeScreenTileBinding) : RecyclerView.ViewHolder(binding.root)
}
