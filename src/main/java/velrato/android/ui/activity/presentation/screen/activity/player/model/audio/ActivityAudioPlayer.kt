package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import android.media.AudioManager
import android.media.ToneGenerator
import javax.inject.Inject

/**
 * The player's countdown sounds: a short beep for each second left and a long one when the
 * countdown ends.
 */
class ActivityAudioPlayer @Inject constructor() {

    private val toneGenerator: ToneGenerator? by lazy(LazyThreadSafetyMode.NONE) {
        try {
            ToneGenerator(AudioManager.STREAM_MUSIC, VOLUME)
        } catch (e: RuntimeException) {
            // No tone generator on this device (e.g. audio is busy): the countdown stays silent.
            null
        }
    }

    /** Beeps for a second left; nothing at zero or below, where [playCountdownEnd] sounds. */
    fun playCountdown(secondsLeft: Int) {
        if (secondsLeft > 0) {
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, SHORT_BEEP_MILLIS)
        }
    }

    fun playCountdownEnd() {
        toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP2, LONG_BEEP_MILLIS)
    }

    companion object {
        private const val VOLUME = 80
        private const val SHORT_BEEP_MILLIS = 150
        private const val LONG_BEEP_MILLIS = 500
    }
}
