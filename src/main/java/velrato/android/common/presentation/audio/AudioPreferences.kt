package velrato.android.common.presentation.audio

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * The user's training audio settings: the repetition ticker's voice prompts, voice feedback and
 * sound effects. All are on until the user turns them off.
 */
class AudioPreferences @Inject constructor() {

    var rtVoicePrompts: Boolean
        get() = VelratoAppBase.prefs.getBoolean(KEY_RT_VOICE_PROMPTS, true)
        set(value) = VelratoAppBase.prefs.putBoolean(KEY_RT_VOICE_PROMPTS, value)

    var voiceFeedbackEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean(KEY_VOICE_FEEDBACK, true)
        set(value) = VelratoAppBase.prefs.putBoolean(KEY_VOICE_FEEDBACK, value)

    var soundEffectsEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean(KEY_SOUND_EFFECTS, true)
        set(value) = VelratoAppBase.prefs.putBoolean(KEY_SOUND_EFFECTS, value)

    companion object {
        private const val KEY_RT_VOICE_PROMPTS = "sound.repticker"
        private const val KEY_VOICE_FEEDBACK = "sound.voice_feedback"
        private const val KEY_SOUND_EFFECTS = "sound.effects"
    }
}
