package velrato.android.ui.activity.presentation.widget.activity.player

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.processing.ConnectionButtonClickListener
import velrato.android.common.presentation.audio.AudioPreferences
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The countdown shown before an activity starts in the player: it counts the seconds down from
 * the start time, one tick per second (each shown and, with sound effects on, announced), and
 * tells the listener when it stopped.
 */
class ActivityPlayerCountdown(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var audioPreferences: AudioPreferences

    var listener: Listener? = null
        private set

    /** Passed back with each tick, so a listener can tell its countdowns apart. */
    var type = 0

    var timer: CountDownTimer? = null

    private var startSeconds = 3

    init {
        gravity = Gravity.CENTER
        visibility = GONE
        InjectorActivityUI.getViewComponent(this).injectActivityPlayerCountdown(this)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setStartTime(seconds: Int) {
        startSeconds = seconds
    }

    fun setCounterText(text: String) {
        this.text = text
    }

    /** Shows the start time and ticks once per second down to zero. */
    fun start() {
        visibility = VISIBLE
        val counter = Ref.IntRef().apply { element = startSeconds }
        val remainingMillis = Ref.LongRef().apply { element = startSeconds * 1000L }
        tick(counter, remainingMillis)
    }

    /** Shows the counter's second and runs the timer to the next one. */
    fun tick(counter: Ref.IntRef, remainingMillis: Ref.LongRef) {
        if (audioPreferences.soundEffectsEnabled) {
            audioPlayer.playCountdown(counter.element)
        }
        ConnectionButtonClickListener(17, this, counter, remainingMillis).run()
    }

    /** Called by the timer when the countdown reached zero. */
    fun finish() {
        timer = null
        if (audioPreferences.soundEffectsEnabled) {
            audioPlayer.playCountdownEnd()
        }
        visibility = GONE
        listener?.onCountdownStopped()
    }

    /** Stops the countdown without telling the listener. */
    fun cancel() {
        timer?.cancel()
        timer = null
        visibility = GONE
    }

    interface Listener {
        /** A second passed; [secondsLeft] is what remains after it. */
        fun onCountdownTick(type: Int, secondsLeft: Int) {}

        fun onCountdownStopped()
    }
}
