/*
 * One navigation card built from a NavigationItem. The icon and title come from the item's
 * resource ids and are both coloured with the accent colour. A tap on the card passes the item to
 * the holder's listener. The holder sets each card's height with setViewHeight and calls
 * applyBottomStyle on the last card. After a layout pass the icon is hidden if it came out shorter
 * than min_navigation_icon_size.
 */
package velrato.android.virtuagym.presentation.widget.navigationfab

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.invisible
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.NavigationItemViewBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class NavigationItemView(context: Context, private val item: NavigationItem, private val listener: NavigationFabItemHolder.Listener) : ConstraintLayout(context) {

    private val binding: NavigationItemViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        NavigationItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var accentColor: AccentColor

    init {
        Injector.viewComponent(this).injectNavigationItemView(this)

        with(binding) {
            navigationIcon.setImageResource(item.iconId)
            // SRC_ATOP keeps the icon's shape and alpha and replaces its colour with the accent
            // colour.
            navigationIcon.setColorFilter(accentColor.getAccentColor(), PorterDuff.Mode.SRC_ATOP)
            navigationTitle.setTextColor(accentColor.getAccentColor())
            // Posted so the check reads the icon's height after layout; before layout the height
            // is 0.
            navigationIcon.post { hideIconIfSmall(this@NavigationItemView) }
            navigationTitle.setText(item.titleId)
            card.setOnClickListener {
                listener.onItemClicked(item)
            }
        }
    }

    companion object {
        @JvmStatic
        fun hideIconIfSmall(view: NavigationItemView) {
            // Compares the icon's pixel height with the dimension in pixels; the icon is hidden
            // only when it is strictly smaller.
            if (view.binding.navigationIcon.height < view.resources.getDimension(R.dimen.min_navigation_icon_size)) {
                view.binding.navigationIcon.invisible()
            }
        }
    }

    fun applyBottomStyle() {
        binding.card.background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_bottom)
        val layoutParams = binding.card.layoutParams as ConstraintLayout.LayoutParams
        // Keeps the card's left, top and right padding and adds keyline1 below, applied to this
        // view.
        setPadding(
            binding.card.paddingLeft,
            binding.card.paddingTop,
            binding.card.paddingRight,
            this.resources.getDimensionPixelSize(R.dimen.keyline1)
        )
    }

    fun setViewHeight(itemHeight: Int) {
        val layoutParams = binding.card.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = itemHeight
        // Reassigning layoutParams makes the new height take effect on the next layout.
        binding.card.layoutParams = layoutParams
    }
}
