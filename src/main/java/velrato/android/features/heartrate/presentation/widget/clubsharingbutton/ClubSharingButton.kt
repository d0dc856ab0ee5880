/*
 * Renders a round share button whose outline, fill colour, icon and icon tint come from a state
 * enum, plus an animation chosen per state. Both constructors inject the lifecycle straight away,
 * because the CONNECTED pulse is launched on that lifecycle's coroutine scope. Each updateState
 * call first clears leftover animations and hides both pulse circles. It then either hides the
 * whole container or restyles the card and icon, starts the animation for CONNECTED (only when
 * animate is true) or LOADING, and shows the container. setListener decides whether the card
 * reacts to taps.
 */
package velrato.android.features.heartrate.presentation.widget.clubsharingbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.injection.CommonInjector
import velrato.android.features.heartrate.databinding.WidgetClubSharingButtonBinding
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.virtuagym.pro.gymnasium.R

import javax.inject.Inject

import kotlinx.coroutines.launch

class ClubSharingButton : FrameLayout {

    @Inject
    lateinit var lifecycle: Lifecycle

    /**
     * Inflated and attached to this view on first access rather than at construction; the lazy has
     * no locking, so first access must come from a single thread.
     */
    private val binding: WidgetClubSharingButtonBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetClubSharingButtonBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    /**
     * strokeWidth is in dp and is converted in updateState. INVISIBLE holds zero ids, which are
     * never read because updateState hides the container for that state before any resource
     * lookup.
     */
    enum class ClubSharingButtonState(val iconResId: Int, val buttonColorResId: Int, val iconColorResId: Int, val strokeWidth: Int) {
        INVISIBLE(0, 0, 0, 0),
        DISCONNECTED(R.drawable.ic_share_heart_rate_disabled, com.brightcove.player.R.color.white, R.color.medium_grey, 1),
        CONNECTED(R.drawable.ic_share_heart_rate, R.color.light_green, R.color.green, 0),
        LOADING(R.drawable.ic_loading_spinner_small, com.brightcove.player.R.color.white, R.color.medium_grey, 1),
    }

    constructor(context: Context) : super(context) {
        injectDependencies()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        injectDependencies()
    }

    fun injectDependencies() {
        (CommonInjector.getComponentProvider().component(HeartRateViewComponent::class, this) as HeartRateViewComponent).inject(this)
    }

    fun updateState(state: ClubSharingButtonState, animate: Boolean) {
        with(binding) {
            // Resetting first stops a previous state's spin or pulse from carrying over. It also
            // means the circles show again only for CONNECTED with animate set.
            icon.animation = null
            innerCircle.visibility = INVISIBLE
            innerCircle.animation = null
            outerCircle.visibility = INVISIBLE
            outerCircle.animation = null

            if (state == ClubSharingButtonState.INVISIBLE) {
                container.hide()
            } else {
                // For example, DISCONNECTED's 1 dp becomes a pixel width that depends on screen
                // density; CONNECTED's 0 removes the outline.
                cardView.setStrokeWidth(state.strokeWidth.dpToPx(context))
                cardView.backgroundTintList = ColorStateList.valueOf(resources.getColor(state.buttonColorResId))

                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, state.iconResId
                    )
                )
                icon.imageTintList = ColorStateList.valueOf(resources.getColor(state.iconColorResId))

                when (state) {
                    // With animate false, CONNECTED shows only the static icon and colours, and
                    // both circles stay hidden.
                    ClubSharingButtonState.CONNECTED -> if (animate) {
                        // The inner circle fades in over 1000 ms, then fades out again in reverse,
                        // forever; one full in-and-out cycle takes 2000 ms.
                        val animationSet = AlphaAnimation(0f, 1f).apply {
                            duration = 1000
                            repeatMode = Animation.REVERSE
                            repeatCount = Animation.INFINITE
                            interpolator = AccelerateDecelerateInterpolator()
                        }

                        // The outer circle fades from 0.6 alpha to transparent over 800 ms,
                        // starting 200 ms late, and also reverses forever.
                        val secondAnimationSet = AlphaAnimation(0.6f, 0f).apply {
                            duration = 800
                            repeatMode = Animation.REVERSE
                            repeatCount = Animation.INFINITE
                            startOffset = 200
                            interpolator = DecelerateInterpolator()
                        }

                        innerCircle.show()
                        outerCircle.startAnimation(secondAnimationSet)
                        outerCircle.show()
                        // Unlike the outer circle, the inner pulse is started inside a coroutine
                        // on the injected lifecycle.
                        startPulseAnimation(animationSet)
                    }
                    ClubSharingButtonState.LOADING -> {
                        // Two full turns about the view's centre every 4000 ms, which is 180
                        // degrees per second, restarting at 0 each time.
                        val anim: Animation = RotateAnimation(
                            0f, 720f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                        ).apply {
                            duration = 4000
                            repeatCount = Animation.INFINITE
                            repeatMode = Animation.RESTART
                        }
                        val animSet = AnimationSet(false)
                        animSet.addAnimation(anim)
                        // Assigned rather than started with startAnimation; the next updateState
                        // clears it at the top.
                        icon.animation = animSet
                    }
                    else -> {}
                }
                // Shown only after stroke, colours, icon and animations are all set.
                container.show()
            }
        }
    }

    // Runs the inner circle pulse on the injected lifecycle's scope.
    private fun startPulseAnimation(animation: Animation) {
        // lifecycle.coroutineScope is cancelled when the lifecycle is destroyed, so the pulse is
        // not started after that point.
        lifecycle.coroutineScope.launch {
            binding.innerCircle.startAnimation(animation)
        }
    }

    /**
     * Passing null only turns clickability off; any click listener set earlier stays attached to
     * the card.
     */
    fun setListener(listener: Listener?) {
        if (listener == null) {
            binding.cardView.isClickable = false
        } else {
            binding.cardView.isClickable = true
            binding.cardView.setOnClickListener { listener.onClick() }
        }
    }

    interface Listener {
        fun onClick()
    }
}
