package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.ToneGenerator
import velrato.android.common.presentation.audio.AudioPreferences
import javax.inject.Inject

/**
 * The player's countdown sounds: a short beep for each second left and a long one when the
 * countdown ends; sound effects from the app's assets.
 */
class ActivityAudioPlayer @Inject constructor() {

    @Inject
    lateinit var audioPreferences: AudioPreferences

    @Inject
    lateinit var context: Context

    /** The player of the sound effects. */
    val soundEffectPlayer: MediaPlayer by lazy(LazyThreadSafetyMode.NONE) { MediaPlayer() }

    /** Plays the asset at [assetPath] on [player] from its start. */
    fun play(player: MediaPlayer, assetPath: String) {
        context.assets.openFd(assetPath).use {
            player.reset()
            player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            player.prepare()
            player.start()
        }
    }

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
