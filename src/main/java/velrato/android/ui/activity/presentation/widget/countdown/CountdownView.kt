package velrato.android.ui.activity.presentation.widget.countdown

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The countdown over the activity video: shows the seconds left from [startSeconds], one a second,
 * and tells the listener when it reached zero. [stop] ends it without telling the listener.
 */
class CountdownView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var startSeconds = 3
    var listener: Listener? = null

    private var secondsLeft = 0
    private val handler = Handler(Looper.getMainLooper())
    private val tick = Runnable { onTick() }

    fun start() {
        handler.removeCallbacks(tick)
        secondsLeft = startSeconds
        text = secondsLeft.toString()
        visibility = VISIBLE
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        handler.removeCallbacks(tick)
        visibility = GONE
    }

    private fun onTick() {
        secondsLeft--
        if (secondsLeft > 0) {
            text = secondsLeft.toString()
            handler.postDelayed(tick, 1000)
        } else {
            visibility = GONE
            listener?.onCountDownFinished()
        }
    }

    interface Listener {
        fun onCountDownFinished()
    }
}
