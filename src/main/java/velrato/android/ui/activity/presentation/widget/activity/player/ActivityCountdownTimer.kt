package velrato.android.ui.activity.presentation.widget.activity.player

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

/**
 * Runs one second of an [ActivityPlayerCountdown]: when it ends, the counter goes down by one and
 * the countdown ticks again, or finishes at zero. [remainingMillis] keeps the time left in total.
 */
class ActivityCountdownTimer(
    private val countdown: ActivityPlayerCountdown,
    private val counter: Ref.IntRef,
    private val remainingMillis: Ref.LongRef
) : CountDownTimer(minOf(1000L, remainingMillis.element), 100L) {

    private val startMillis = remainingMillis.element

    override fun onTick(millisUntilFinished: Long) {
        remainingMillis.element = startMillis - (minOf(1000L, startMillis) - millisUntilFinished)
    }

    override fun onFinish() {
        counter.element--
        remainingMillis.element = counter.element * 1000L
        if (counter.element > 0) {
            countdown.tick(counter, remainingMillis)
        } else {
            countdown.finish()
        }
    }
}
