/*
 * A FloatingActionButton that takes its background tint from the injected accent colour and opens
 * an overlay of navigation cards. attachToGroup must run before showNavigation, because it creates
 * the NavigationFabItemHolder that showNavigation fills. showNavigation then turns the button 135
 * degrees and fades its tint from the accent colour to black. The accentTintApplied flag links
 * onDraw and animateColor: the first draw sets the accent tint, and later draws leave in place
 * whatever tint the colour animation last wrote.
 */
package velrato.android.virtuagym.presentation.widget.navigationfab

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyTint
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class BrandAwareNavigationFab @JvmOverloads constructor(context: Context, attr: AttributeSet) :
    FloatingActionButton(context, attr) {

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Injection runs only outside edit mode, so accentColor is set only when the view runs in the
     * app.
     */
    init {
        if (!isInEditMode) {
            Injector.viewComponent(this).injectNavigationFab(this)
        }
    }

    /**
     * Created only by attachToGroup; showNavigation reads it, so calling showNavigation first
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigationFabItemHolder: NavigationFabItemHolder

    private var accentTintApplied = false

    /**
     * Ripple and icon are reapplied on every draw; the accent tint is applied on the first draw
     * only, so a tint set by animateColor stays in place.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!accentTintApplied) {
            backgroundTintList = ColorStateList.valueOf(accentColor.getAccentColor())
            accentTintApplied = true
        }
        rippleColor = ColorConverter.changeAlpha(Color.WHITE, 25)
        // mutate() gives this drawable its own state, so tinting it white does not change other
        // drawables loaded from the same resource.
        val fabIcon = AppCompatResources.getDrawable(context, R.drawable.ic_plus_rounded)!!
        fabIcon.mutate().applyTint(Color.WHITE)
        setImageDrawable(fabIcon)
    }

    /**
     * With opened = true the tint runs from the accent colour to black; with false it runs from
     * black back to the accent colour, over 200 ms. Each frame replaces backgroundTintList with
     * the interpolated colour.
     */
    fun animateColor(opened: Boolean) {
        val startColor = if (opened) accentColor.getAccentColor() else Color.BLACK
        val endColor = if (!opened) accentColor.getAccentColor() else Color.BLACK
        ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
            duration = 200
            addUpdateListener { animator ->
                backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
            }
            start()
        }
    }

    fun rotate(from: Float, to: Float) {
        // The pivot is 0.5/0.5 relative to the view itself, so the button turns about its centre.
        val objectRotationAnimation =
            RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val accelerateInterpolator = AccelerateInterpolator(1.5f)
        objectRotationAnimation.interpolator = accelerateInterpolator
        objectRotationAnimation.duration = 200
        // fillAfter keeps the end angle after the 200 ms run, so the button stays at 135 degrees
        // while the menu is open.
        objectRotationAnimation.fillAfter = true
        animation = objectRotationAnimation
    }

    fun attachToGroup(progressButtons: ViewGroup, tabHeight: Int) {
        // Later calls do nothing, so the holder is created and inserted only once and keeps the
        // first tabHeight it was given.
        if (!::navigationFabItemHolder.isInitialized) {
            navigationFabItemHolder = NavigationFabItemHolder(context, tabHeight)
            // The holder is inserted just before the current last child, at index childCount - 1,
            // and fills the parent.
            progressButtons.addView(
                navigationFabItemHolder,
                progressButtons.childCount - 1,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            navigationFabItemHolder.bringToFront()
            navigationFabItemHolder.elevation = resources.getDimension(R.dimen.toolbar_elevation)
            // The holder is brought to the front first and the button after it, so the button ends
            // up drawn in front of the holder.
            this.bringToFront()
        }
    }

    fun showNavigation(notificationButtons: ArrayList<NavigationItem>, listener: NavigationFabItemHolder.Listener) {
        navigationFabItemHolder.showNavigationItems(notificationButtons, listener)
        // Clears any earlier rotation kept by fillAfter before the new turn from 0 to 135 degrees
        // starts.
        clearAnimation()
        rotate(0f, 135f)
        animateColor(true)
    }
}
