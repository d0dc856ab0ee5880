/*
 * Shows a choice between a male and a female coach, persists it as an avatar type, and plays a
 * short clip of the chosen coach. Construction injects dependencies, resolves the starting choice
 * from the stored avatar type or the user's gender, and writes it straight back. Each tap that
 * switches coaches saves first and then plays the clip. While isVideoStarted is true, taps on
 * either coach are ignored. Every save updates the last-modified timestamp and notifies the
 * listener if one is set.
 */
package velrato.android.virtuagym.presentation.widget.coachselection

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.activity.video.VideoCompletionListener
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.extensions.setOnClick
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetMyCoachSelectorBinding
import javax.inject.Inject

class MyCoachSelectorView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper

    var isMale: Boolean = true
    var isVideoStarted = false
    private var listener: Listener? = null

    interface Listener {
        fun onSelectionChanged()
    }

    // Inflates the layout and attaches it to this view
    private val binding: WidgetMyCoachSelectorBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetMyCoachSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Injection must come first, because isMaleGender may read userDetails and
        // saveAvatarSelection uses the injected mapper.
        Injector.viewComponent(this).inject(this)
        isMale = isMaleGender

        // Writing back turns a missing or unknown stored type into 0 or 1. The listener is still
        // null here, so this save notifies nobody.
        saveAvatarSelection()

        binding.videoView.setOnCompletionListener(VideoCompletionListener(1, this))

        binding.maleCoachSelected.setOnClick {
            // A tap on the coach that is already selected does nothing, as do taps while a clip is
            // running.
            if (!isMale && !isVideoStarted) {
                isMale = true
                saveAvatarSelection()
                playVideo()
            }
        }
        binding.femaleCoachSelected.setOnClick {
            if (isMale && !isVideoStarted) {
                isMale = false
                saveAvatarSelection()
                playVideo()
            }
        }
    }

    // 0 = male avatar
    // 1 = female avatar
    // anything else falls back to the user's gender
    private val isMaleGender: Boolean
        get() {
            // The default of -1 means an absent setting falls to the gender branch.
            val selectedAvatarType = ActivityDefinitionUtils.getIntSetting(VelratoAppBase.Companion, "usersettings.avatar_type", -1)

            when (selectedAvatarType) {
                0 -> return true
                1 -> return false
                else -> return userDetails.getGender() == Gender.MALE
            }
        }

    private val videoIdForGender: Int
        get() = if (isMale) R.raw.coach_selected_male else R.raw.coach_selected_female

    private val videoPath: String
        get() = getResourceUri(videoIdForGender)

    fun getResourceUri(id: Int): String {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + id
    }

    fun showOtherGenderVideo() {
        binding.videoView.requestFocus()
        // Picks the opposite of the current choice. It only loads that clip and shows its first
        // frame, without starting playback or setting isVideoStarted.
        val resId = if (isMale) R.raw.coach_selected_female else R.raw.coach_selected_male
        binding.videoView.setVideoURI(Uri.parse(getResourceUri(resId)))

        // Seek to the first frame
        binding.videoView.seekTo(1)
    }

    fun playVideo() {
        // Set before starting, so any tap that arrives during playback is rejected by the click
        // guards.
        isVideoStarted = true
        binding.videoView.setVideoURI(Uri.parse(videoPath))

        // Seek to the first frame (in milliseconds)
        binding.videoView.seekTo(1)
        binding.videoView.start()
    }

    fun saveAvatarSelection() {
        val newAvatarType = if (isMale) 0 else 1
        // The value comes first and the key second.
        VelratoAppBase.getPrefs().putInt(newAvatarType, "usersettings.avatar_type")

        userSettingsPrefsDataMapper.run {
            val prefs = VelratoAppBase.getPrefs()
            // The current time is stored as a Long each time the selection is saved.
            val timestamp = Timestamp.Factory.now().toLong()
            prefs.putLong(timestamp, "usersettings.lastmodified")
        }

        // Callers only get notifications for saves made after setListener.
        if (listener != null) {
            listener!!.onSelectionChanged()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
