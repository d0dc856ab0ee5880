/*
 * Counts down from startSeconds on an overlay, animating each new whole-second value, and tells
 * the listener whether the count ran out or was cut short by a tap on the overlay. startCounter
 * shows the overlay and starts a CountDownTimer whose ticks call showNumber; onFinish and the tap
 * handler stop both end in hide. Set startSeconds and listener before calling startCounter.
 */
package velrato.android.common.presentation.widget.secondscounter.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import velrato.android.common.extensions.viewBinding
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.databinding.WidgetCounterBinding

/**
 * A countdown timer displayed on top of the screen, showing the remaining seconds as an animated number.
 */
class SecondsCounter(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    private val binding by viewBinding(WidgetCounterBinding::inflate)

    var startSeconds: Int = 0
    private var countDownTimer: CountDownTimer? = null

    var listener: Listener? = null

    fun startCounter() {
        binding.overlayView.visibility = View.VISIBLE

        var secondsLeft = startSeconds
        var millisecondsLeft = startSeconds * 1000L
        showNumber(secondsLeft)
        // Cancelling a previous timer keeps two countdowns from writing to the same text.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(millisecondsLeft, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                millisecondsLeft = millisUntilFinished
                // Round up so the number only changes once a full second has passed
                val remainingSeconds = ((millisecondsLeft + 999L) / 1000L).toInt()
                // For example, 4020 ms left gives (4020 + 999) / 1000 = 5, which matches an
                // initial 5, so nothing redraws; 3990 ms gives 4, so 4 is shown.
                if (remainingSeconds != secondsLeft) {
                    secondsLeft = remainingSeconds
                    showNumber(secondsLeft)
                }
            }

            override fun onFinish() {
                hide()
                listener?.onFinished()
            }
        }.start()
    }

    fun showNumber(number: Int) {
        binding.numberTextView.text = number.toString()
        binding.numberTextView.alpha = 1.0f

        // Scales down to a quarter of its size around its centre over 1000 ms, while the fade
        // starts at 400 ms and lasts 600 ms, so both end together, in step with the one-second
        // tick.
        val scalingAnimation = ScaleAnimation(
            1.0f, 0.25f,
            1.0f, 0.25f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        )
        scalingAnimation.duration = 1000L

        val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation.startOffset = 400L
        fadeOutAnimation.duration = 600L

        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scalingAnimation)
        animationSet.addAnimation(fadeOutAnimation)

        binding.numberTextView.startAnimation(animationSet)
        // Keeps the shrunk, transparent last frame instead of snapping back to full size.
        binding.numberTextView.animation.fillAfter = true
    }

    fun stop() {
        // Cancelling means onFinish never fires, so only onStopped is reported.
        countDownTimer?.cancel()
        binding.numberTextView.clearAnimation()
        hide()
        listener?.onStopped()
    }

    fun hide() {
        binding.overlayView.visibility = View.INVISIBLE
    }

    companion object {
        const val initialOffset = 0
    }

    interface Listener {
        fun onStopped()
        fun onFinished()
    }

    init {
        CommonInjector
            .from(this)
            .inject(this)
        binding.overlayView.setOnClickListener { stop() }
    }
}
