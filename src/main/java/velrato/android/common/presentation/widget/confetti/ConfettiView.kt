/*
 * Spawns one falling, rotating confetti piece per call to startConfetti, 60 ms after the call, on
 * the main thread. The piece gets a random drawable, an optional color tint, a random start x and
 * a random alpha. It falls from just above the top edge to the view's measured height while
 * drifting sideways, and is removed from the layout when the animation ends. The subscription set
 * is shared between calls, so a new call cancels a timer that has not fired yet.
 */
package velrato.android.common.presentation.widget.confetti

import android.animation.Animator
import android.content.Context
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import java.util.Random
import java.util.concurrent.TimeUnit

class ConfettiView(context: Context) : RelativeLayout(context) {

    /**
     * One of these drawables is picked uniformly for each piece.
     */
    val images = intArrayOf(R.drawable.confetti_line, R.drawable.confetti_circle, R.drawable.confetti_plus, R.drawable.confetti_stip)
    private val subscriptions = CompositeSubscription()

    fun startConfetti(color: Int?) {
        // Unsubscribes a still-pending timer from an earlier call; pieces that are already falling
        // keep animating.
        subscriptions.clear()

        val timerObservable = Observable.timer(60, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        // The error handler is empty, so a timer error is ignored.
        subscriptions.add(timerObservable.subscribe({
            val random = Random()
            val confettiImage = ImageView(context)
            confettiImage.setImageDrawable(ContextCompat.getDrawable(context, images[random.nextInt(images.size)]))
            color?.let { confettiImage.setColorFilter(it) }
            addView(confettiImage)

            val targetYPosition = measuredHeight.toFloat()
            // The bound is kept at one or more; Random.nextInt throws on zero when the view has not
            // been laid out yet.
            confettiImage.translationX = random.nextInt(measuredWidth.coerceAtLeast(1)).toFloat()
            // Starting at -100 places the piece above the top edge, so it falls into view.
            confettiImage.translationY = -100f
            // nextInt(3) yields 0 to 2, so alpha is 0.3, 0.4 or 0.5.
            confettiImage.alpha = 0.3f + random.nextInt(3) / 10.toFloat()
            val deviation = measuredWidth / 10
            // This gives a drift from -deviation to +deviation inclusive. For example, width 500
            // gives deviation 50 and nextInt(101), which after subtracting 50 spans -50 to 50. A
            // width of 0 gives nextInt(1), so the drift is 0.
            val translationXDelta = random.nextInt(deviation + 1 - -deviation) + -deviation.toFloat()
            val targetXPosition = confettiImage.translationX + translationXDelta

            // The duration is 1800 to 2299 ms and the end rotation is 0 to 359 degrees.
            confettiImage.animate()
                    .setDuration(1_800.toLong() + random.nextInt(500))
                    .translationY(targetYPosition)
                    .setInterpolator(LinearInterpolator())
                    .translationX(targetXPosition)
                    .rotation(random.nextInt(360).toFloat())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animator: Animator) {
                            removeView(confettiImage)
                        }

                        override fun onAnimationCancel(animator: Animator) = Unit

                        override fun onAnimationStart(animator: Animator) = Unit

                        override fun onAnimationRepeat(animator: Animator) = Unit
                    })
                    .start()
        }, { }))
    }
}
