package velrato.android.common.data.timer

import android.os.Handler
import android.os.Looper

/**
 * Counts [remainingMillis] down on the main thread in steps of [interval]: after each step the
 * listener gets the time left, and once it reaches zero the countdown ends. [stop] keeps the time
 * left, so a later [start] carries on from there.
 */
class Countdown(private val interval: Interval, private val listener: Listener) {

    interface Listener {
        fun onTick(timeLeft: Int)
        fun onComplete()
    }

    var remainingMillis: Int = 0

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val step = object : Runnable {
        override fun run() {
            if (!running) return
            remainingMillis = maxOf(0, remainingMillis - interval.millis)
            listener.onTick(remainingMillis)
            if (remainingMillis > 0) {
                handler.postDelayed(this, interval.millis.toLong())
            } else {
                running = false
                listener.onComplete()
            }
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(step, interval.millis.toLong())
    }

    fun stop() {
        running = false
        handler.removeCallbacks(step)
    }
}
