/*
 * Banner that slides up to show sync progress and, on failure, turns red-styled, jiggles sideways
 * and drops away. Every motion moves the inflated root by translationY: 88 dp down for the out
 * position, 0 for in view. showError keeps its AnimatorSet in errorAnimation, so a later
 * showSyncing can stop it before its end listener hides the root, and then restore the syncing
 * look.
 */
package velrato.android.common.presentation.widget.loader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.common.databinding.SyncingIndicatorBinding
import velrato.android.virtuagym.pro.gymnasium.R

class SyncingIndicator
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding: SyncingIndicatorBinding

    private var errorAnimation: AnimatorSet? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.syncing_indicator, this)
        binding = SyncingIndicatorBinding.bind(rootView)
    }

    fun slideIn() {
        UIExtensionsUtils.show(this)
        binding.root.apply {
            // Starts 88 dp low, then rises to 0 over 400 ms with a slight overshoot.
            translationY = UIExtensionsUtils.dpToPixels(88, context)
            animate().translationY(0f).setInterpolator(OvershootInterpolator(1f)).setDuration(400).setStartDelay(0).start()
        }
    }

    fun slideOut() {
        // Waits 500 ms, then accelerates 88 dp down; the view is moved, not hidden.
        binding.root.animate().translationY(UIExtensionsUtils.dpToPixels(88, context)).setInterpolator(AccelerateInterpolator()).setDuration(400).setStartDelay(500).start()
    }

    fun showSyncing() {
        // An error animation still running would slide the syncing state out and hide it, so it
        // ends here without its hiding step.
        errorAnimation?.removeAllListeners()
        // end() jumps each animator to its final value. The jiggle lands at translationX 0, since
        // CycleInterpolator(2) gives sin(4π) = 0 at the end. The slide lands at 88 dp.
        errorAnimation?.end()
        with(binding) {
            background.background = ResourcesCompat.getDrawable(resources, R.drawable.syncing_indicator_background, null)
            syncingText.text = resources.getString(R.string.sync_status_syncing)
            UIExtensionsUtils.show(progressBar)
            // Cancels the 88 dp offset that ending the error animation leaves behind.
            root.translationY = 0f
        }
    }

    fun showError() {
        with(binding) {
            background.background = ResourcesCompat.getDrawable(resources, R.drawable.syncing_indicator_background_error, null)
            // CycleInterpolator(2) swings the 0 to 10 range between -10 and +10 px twice, within
            // 250 ms after a 100 ms delay.
            val jiggleAnimator = ObjectAnimator.ofFloat(root, "translationX", 0f, 10f).apply {
                interpolator = CycleInterpolator(2f)
                duration = 250
                startDelay = 100
            }
            // Starts at the same moment as the jiggle, but its 3000 ms delay keeps the error in
            // view about 3 s before a 100 ms drop.
            val slideOutAnimator = ObjectAnimator.ofFloat(root, "translationY", 0f, UIExtensionsUtils.dpToPixels(88, context)).apply {
                interpolator = AccelerateInterpolator()
                duration = 100
                startDelay = 3000
            }
            errorAnimation = AnimatorSet().apply {
                playTogether(jiggleAnimator, slideOutAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Runs about 3.1 s after start, once both animators are done, unless
                        // showSyncing removed this listener first.
                        UIExtensionsUtils.hide(binding.root)
                    }
                })
                start()
            }
        }
    }

    fun setSyncingText(text: String) {
        binding.syncingText.text = text
    }
}
