/*
 * Training settings screen: it shows three audio checkboxes seeded from AudioPreferences, a
 * display density selector and a coach selector, and hands each user change to
 * TrainingSettingsPresenter. In onCreate, injection must run before audioPreferences or presenter
 * is read, and the presenter only gets this activity as its view once all listeners are wired. The
 * displayDensitySelectorOpen flag links the density selector's drag callbacks to the scroll view's
 * touch handling.
 */
package velrato.android.virtuagym.presentation.screen.settings.training.view

import android.os.Bundle
import velrato.android.common.extensions.addBottomPaddingForSystemNavBar
import velrato.android.common.extensions.addTopPaddingEqualToHeightOf
import velrato.android.common.extensions.addTransparentStatusBarMargin
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.viewBinding
import velrato.android.common.presentation.audio.AudioPreferences
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityTrainingSettingsBinding
import javax.inject.Inject

/**
 * Implements the presenter's View so the presenter can ask this screen to redraw the density
 * selector through refreshDisplayDensity.
 */
class TrainingSettingsActivity : BaseActivity(), TrainingSettingsPresenter.View {

    @Inject
    lateinit var presenter: TrainingSettingsPresenter

    @Inject
    lateinit var audioPreferences: AudioPreferences

    private val binding: ActivityTrainingSettingsBinding by viewBinding(ActivityTrainingSettingsBinding::inflate)

    /**
     * Set by the density selector's drag callbacks and returned by the scroll view's touch
     * listener, where true consumes the touch so the page does not scroll mid-drag.
     */
    var displayDensitySelectorOpen = false

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        val view = binding.root
        setContentView(view)
        // Must come before the checkbox setup below, since reading the lateinit audioPreferences
        // or presenter before injection throws UninitializedPropertyAccessException.
        Injector.activityComponent(this).inject(this)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setTitle(R.string.training)

        displayBackArrow(binding.toolbar)
        binding.toolbar.addTransparentStatusBarMargin()
        binding.scrollView.addTopPaddingEqualToHeightOf(binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.scrollView.addBottomPaddingForSystemNavBar()
        // Block scrolling while the display density selector is being dragged.
        binding.scrollView.setOnTouchListener { _, _ -> displayDensitySelectorOpen }

        // Each checkbox starts from the stored preference; later clicks pass its current isChecked
        // value to the presenter under a fixed key string.
        binding.settingsCheckboxAudioRepetitionTicker.isChecked = audioPreferences.rtVoicePrompts
        binding.settingsCheckboxAudioVoiceFeedback.isChecked = audioPreferences.voiceFeedbackEnabled
        binding.settingsCheckboxSoundEffects.isChecked = audioPreferences.soundEffectsEnabled

        binding.settingsDisplayDensitySelector.setListener(object : ActivityListDisplayDensitySelectorView.Listener {
            override fun onDragStarted() {
                displayDensitySelectorOpen = true
            }

            override fun onDragFinished() {
                displayDensitySelectorOpen = false
            }

            override fun onDisplayDensityChanged(displayDensity: DisplayDensity) {
                presenter.setDisplayDensity(displayDensity)
            }
        })

        // The checkbox state is read inside the click handler rather than captured earlier, so the
        // value sent is the one at click time.
        binding.settingsCheckboxAudioRepetitionTicker.onClick {
            presenter.setCheckboxSetting(binding.settingsCheckboxAudioRepetitionTicker.isChecked, "sound.repticker")
        }

        binding.settingsCheckboxAudioVoiceFeedback.onClick {
            presenter.setCheckboxSetting(binding.settingsCheckboxAudioVoiceFeedback.isChecked, "sound.voice_feedback")
        }

        binding.settingsCheckboxSoundEffects.onClick {
            presenter.setCheckboxSetting(binding.settingsCheckboxSoundEffects.isChecked, "sound.effects")
        }

        binding.selectCoachView.setListener(object : MyCoachSelectorView.Listener {
            override fun onSelectionChanged() {
                // Goes through presenter.view, which is this activity once onCreate has finished,
                // so a coach change ends in refreshDisplayDensity below.
                presenter.view.refreshDisplayDensity()
            }
        })

        // Force to top.
        binding.scrollView.smoothScrollTo(0, -binding.scrollView.top)

        // Attached last, after every listener is wired.
        presenter.view = this
    }

    override fun refreshDisplayDensity() {
        binding.settingsDisplayDensitySelector.updateDisplayDensityOption()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen is tracked each time, not only on first
        // creation.
        presenter.trackScreen()
        binding.selectCoachView.showOtherGenderVideo()
    }

    override fun finish() {
        super.finish()

        // Called after super.finish so the slide-out-to-the-right animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
