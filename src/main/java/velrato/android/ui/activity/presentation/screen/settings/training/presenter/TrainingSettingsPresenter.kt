/*
 * Writes what the training settings screen changes. Each switch is stored as a boolean preference
 * under the key the view passes, the list density goes through the density interactor, and each
 * opening of the screen is tracked for analytics.
 */
package velrato.android.ui.activity.presentation.screen.settings.training.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.audio.AudioPreferences
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

/**
 * The training settings: the audio switches, each stored under its setting key (the keys
 * [AudioPreferences] reads), and the list density of the training details.
 */
class TrainingSettingsPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var audioPreferences: AudioPreferences

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var densitySelectionInteractor: TrainingSettingsDisplayDensityInteractor

    /**
     * Reading this before the view assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    fun setCheckboxSetting(checked: Boolean, key: String) {
        // The key is written as given, with no check against the audio keys.
        VelratoAppBase.prefs.putBoolean(key, checked)
    }

    fun setDisplayDensity(displayDensity: DisplayDensity) {
        densitySelectionInteractor.setDensity(displayDensity)
    }

    fun trackScreen() {
        analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_TRAINING)
    }

    interface View {
        /**
         * Lets the presenter ask the view to reload the density it shows.
         */
        fun refreshDisplayDensity()
    }
}
