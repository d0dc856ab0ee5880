package velrato.android.features.ai_workout_generator.presentation.audio

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.media.MediaPlayer
import velrato.android.logging.Logger
import javax.inject.Inject

/** Plays the chat's short sounds from the app's assets. */
class AiWorkoutAudioPlayer @Inject constructor() {

    lateinit var assetManager: AssetManager

    lateinit var activity: Activity

    val context: Context
        get() = activity

    /** Plays the asset at [sound] (a path under assets) once; a missing asset is logged, not played. */
    fun playSound(context: Context, sound: String) {
        val player = MediaPlayer()
        try {
            assetManager.openFd(sound).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            player.setOnCompletionListener { it.release() }
            player.prepare()
            player.start()
        } catch (e: Exception) {
            player.release()
            Logger.logException(e)
        }
    }
}
