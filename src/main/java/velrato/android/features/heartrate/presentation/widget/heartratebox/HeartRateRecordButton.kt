/*
 * An image button with the filled heart icon. Once startActivating is called, it fades between
 * full and 30% opacity until stopActivating clears the animation. isActivating tells callers which
 * of the two states it is in.
 */
package velrato.android.features.heartrate.presentation.widget.heartratebox

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The record button of the heart rate box: while activating it pulses until it is stopped.
 */
class HeartRateRecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var isActivating = false
        private set

    init {
        setImageResource(R.drawable.ic_heartrate_filled)
    }

    fun startActivating() {
        isActivating = true
        // One fade takes 600 ms. REVERSE with INFINITE repeats makes it pulse back and forth, 1.2
        // s per cycle, until clearAnimation is called.
        startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun stopActivating() {
        isActivating = false
        clearAnimation()
    }
}
