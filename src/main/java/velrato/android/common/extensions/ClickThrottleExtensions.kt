package velrato.android.common.extensions

import android.os.SystemClock
import android.view.View

/** Taps closer together than this after an accepted tap are dropped. */
private const val CLICK_THROTTLE_MS = 1000L

/**
 * Sets a click listener that runs [action] at most once per [CLICK_THROTTLE_MS], so rapid
 * repeated taps reach it only once.
 */
fun View.onClickWithThrottle(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= CLICK_THROTTLE_MS) {
            lastClick = now
            action(view)
        }
    }
}
