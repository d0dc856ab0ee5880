/*
 * A parent-filling overlay that shows a column of navigation cards anchored above the floating
 * button. The constructor derives the list's margins from the tab height, half the fab size, the
 * soft button bar and keyline1. showNavigationItems stores the listener, fades the overlay in,
 * adds a title and one card per item sized to fit the screen, and grows the list out of its
 * bottom-right corner. animateNavigationListOut shrinks the list back, then hides the overlay and
 * removes all cards. A tap on the root asks the listener to close, but only while the root is
 * clickable, from show until the next hide.
 */
package velrato.android.virtuagym.presentation.widget.navigationfab

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.getSoftButtonsBarSizePort
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetNavigationCardsHolderBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import kotlin.math.min

class NavigationFabItemHolder(context: Context, tabHeight: Int) : ConstraintLayout(context) {

    interface Listener {
        fun onItemClicked(item: NavigationItem)
        fun onCloseRequested()
    }

    /**
     * Inflated with attachToRoot true, so the binding's views become children of this layout;
     * first accessed in init.
     */
    private val binding: WidgetNavigationCardsHolderBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetNavigationCardsHolderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @Inject
    lateinit var userDetails: UserDetails

    private var listener: Listener? = null

    /**
     * Kept as a field because showNavigationItems also subtracts it when sizing cards.
     */
    private var bottomMargin = 0

    init {
        Injector.viewComponent(this).injectNavigationFabItemHolder(this)

        // Example: with tabHeight 150, fab_size_normal 168 (half is 84) and a soft bar of 126,
        // this is 150 + 84 + 126 = 360 px.
        bottomMargin = tabHeight + context.resources.getDimensionPixelSize(R.dimen.fab_size_normal) / 2 + context.getSoftButtonsBarSizePort()
        val rightMargin = context.resources.getDimensionPixelSize(R.dimen.keyline1) + (context.resources.getDimensionPixelSize(R.dimen.fab_size_normal) / 2)
        (binding.navigationList.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The qualifier is needed: inside apply, a bare bottomMargin would name the
            // LayoutParams field and not this class's field.
            bottomMargin = this@NavigationFabItemHolder.bottomMargin
            this.rightMargin = rightMargin
        }.also { binding.navigationList.layoutParams = it }
        binding.root.setOnClickListener { listener?.onCloseRequested() }
        // setOnClickListener makes a view clickable, so clickability is turned off again until
        // items are shown.
        binding.root.isClickable = false
    }

    fun animateNavigationListOut() {
        binding.root.isClickable = false
        binding.navigationList.clearAnimation()
        // The scale runs from 1 to 0 with the pivot at (1, 1) relative to the list, so it shrinks
        // towards its bottom-right corner.
        val scaleAnimation = ScaleAnimation(
            1f,
            0f,
            1f,
            0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f
        ).apply {
            duration = 300
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // The cards are removed only when the shrink ends, so they stay visible while it
                // runs; the next show starts from an empty list.
                override fun onAnimationEnd(animation: Animation?) {
                    binding.overlayView.hideOverlay()
                    binding.navigationList.removeAllViews()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            interpolator = AccelerateInterpolator(4.5f)
        }
        binding.navigationList.startAnimation(scaleAnimation)
    }

    private fun View.hideOverlay() {
        this.fadeOut(200)
    }

    fun showNavigationItems(navigationItems: ArrayList<NavigationItem>, listener: Listener) {
        this.listener = listener

        binding.overlayView.fadeIn(200)
        binding.root.isClickable = true
        // A new title view goes first each time, since the hide removes every child.
        binding.navigationList.addView(NavigationTitleView(context))

        val numberOfItems = navigationItems.size
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        // Available height is split evenly, then capped. Example: height 2000, bottomMargin 360,
        // soft bar 126, navigation_list_margin_top 100 and keyline1 48 with 4 items give (2000 -
        // 360 - 126 - 100 - 192) / 4 = 305 px in integer division, unless
        // navigation_item_max_height is smaller. max(1, n) keeps an empty list from dividing by
        // zero.
        val itemHeight = min(
            (
                height -
                    bottomMargin - context.getSoftButtonsBarSizePort() -
                    context.resources.getDimensionPixelSize(R.dimen.navigation_list_margin_top) -
                    context.resources.getDimensionPixelSize(R.dimen.keyline1) * numberOfItems
                ) / max(1, numberOfItems),
            context.resources.getDimensionPixelSize(R.dimen.navigation_item_max_height)
        )

        navigationItems.forEachIndexed { index, it ->
            val itemView = NavigationItemView(context, it, listener)
            itemView.setViewHeight(itemHeight)
            // Only the last card gets the rounded bottom style.
            if (index + 1 == navigationItems.size) {
                itemView.applyBottomStyle()
            }
            binding.navigationList.addView(itemView)
        }
        // Clearing a running animation can fire its end callback, and the hide callback would
        // remove the cards just added; dropping the listener first prevents that.
        binding.navigationList.animation?.setAnimationListener(null)
        binding.navigationList.clearAnimation()
        val scaleAnimation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f
        ).apply {
            duration = 450
        }
        // AnimationSet(true) shares its interpolator with its children, so the scale uses the
        // decelerate curve.
        val animationSet = AnimationSet(true).apply {
            addAnimation(scaleAnimation)
            interpolator = DecelerateInterpolator(4.5f)
        }
        binding.navigationList.startAnimation(animationSet)
    }
}
