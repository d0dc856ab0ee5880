/*
 * Binds the custom home screen header: a background chosen by the item's type, the club logo and a
 * thin border line. The COLOR type fills with the injected primary colour, IMAGE loads the item's
 * background image, and NONE hides both background views. The border colour comes from app
 * preferences when the custom home screen feature flag is on, and is white otherwise. The view
 * holder supplies the injected image loader and primary colour.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.beVisible
import velrato.android.common.extensions.parseColorOrDefault
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenHeaderItem
import velrato.virtuagym.client.android.databinding.ViewHolderCustomHomeScreenHeaderBinding
import javax.inject.Inject

class CustomHomeScreenItemHeaderDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderCustomHomeScreenHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as ViewHolder) {
            this.item = item as CustomHomeScreenHeaderItem
            with(binding) {
                // Each branch sets both background views, so a recycled holder never keeps the
                // other type's view showing.
                when (item.type) {
                    CustomHomeScreenHeaderItem.BackgroundType.COLOR -> {
                        headerBackgroundColor.beVisible()
                        // INVISIBLE rather than GONE, so the hidden view still takes up its layout
                        // space.
                        headerBackgroundImage.visibility = View.INVISIBLE
                        headerBackgroundColor.background = ColorDrawable(primaryColor.getColor())
                    }
                    CustomHomeScreenHeaderItem.BackgroundType.IMAGE -> {
                        headerBackgroundImage.beVisible()
                        headerBackgroundColor.visibility = View.INVISIBLE
                        // Used as the error drawable, so a failed load leaves the header
                        // see-through instead of showing a broken image.
                        val placeholder = ColorDrawable(Color.TRANSPARENT)
                        imageLoader
                            .load(item.logoBackground)
                            .centerCrop()
                            .error(placeholder)
                            .into(headerBackgroundImage)
                    }
                    CustomHomeScreenHeaderItem.BackgroundType.NONE -> {
                        headerBackgroundImage.visibility = View.INVISIBLE
                        headerBackgroundColor.visibility = View.INVISIBLE
                    }
                }
                // An empty logo URL skips loading, which leaves whatever clubLogo showed before
                // unchanged.
                if (item.logoUrl.isNotEmpty()) {
                    imageLoader
                        .load(item.logoUrl)
                        .centerInside()
                        .into(clubLogo)
                }
                val borderLineColor =
                    if (VelratoAppBase.prefs.getBoolean("feature.enable_custom_homescreen", false)) {
                        val color =
                            VelratoAppBase.prefs.getString("primary_club.homescreen_tile_border_color", "")
                        // The stored value is saved without a leading '#', so "FF0000" becomes
                        // "#FF0000" before parsing, with 0 passed as the default.
                        parseColorOrDefault(0, "#$color")
                    } else {
                        Color.WHITE
                    }
                borderLine.setBackgroundColor(borderLineColor)
            }
        }
    }

    inner class ViewHolder(
        val binding: ViewHolderCustomHomeScreenHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @Inject lateinit var imageLoader: ImageLoader
        @Inject lateinit var primaryColor: PrimaryColor
        lateinit var item: CustomHomeScreenHeaderItem

        init {
            // Fills imageLoader and primaryColor, which onBindViewHolder reads, so it has to
            // finish before any bind.
            Injector.viewComponent(itemView).inject(this)
        }
    }
}
