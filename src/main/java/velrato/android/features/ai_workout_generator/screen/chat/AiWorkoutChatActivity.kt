/*
 * Hosts the AI coach chat screen. Dependency injection must happen before the view model is built,
 * because the view model takes the injected fields along with this activity and its lifecycle
 * scope. The content is a composable driven by the view model. When the device is connected,
 * equipment options load and then the greeting shows, in that order and inside one coroutine.
 * Otherwise the view model state switches to the blocking network dialog instead. The equipment
 * sheet is a single fragment instance that is reused on each opening.
 */
package velrato.android.features.ai_workout_generator.screen.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activitydefinition.ActivityFilterEquipmentItemRepository
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.equipmentfilter.presenter.EquipmentFilterSetup
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentBottomSheetFragment
import velrato.android.features.ai_workout_generator.domain.AiWorkoutGeneratorInteractor
import velrato.android.features.ai_workout_generator.presentation.audio.AiWorkoutAudioPlayer
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatState
import velrato.android.features.ai_workout_generator.screen.chat.model.AiWorkoutChatViewModel
import velrato.android.features.ai_workout_generator.screen.chat.view.AiWorkoutChatScreen
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * The AI coach chat: the user describes a workout, the coach generates it and its plan opens. Offline
 * at the start, a blocking dialog closes the screen; else the equipment options load and the coach
 * greets the user. The level picked last time ("ai_coach_selected_level") is kept.
 */
class AiWorkoutChatActivity : BaseActivity() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var aiWorkoutGeneratorInteractor: AiWorkoutGeneratorInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var aiWorkoutAudioPlayer: AiWorkoutAudioPlayer

    @Inject
    lateinit var activityFilterEquipmentItemRepository: ActivityFilterEquipmentItemRepository

    lateinit var viewModel: AiWorkoutChatViewModel

    /**
     * The fragment is created with the activity and set up again on each call, so the callbacks
     * from the latest call replace earlier ones.
     */
    private val equipmentFilterFragment = FilterEquipmentBottomSheetFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(this).injectAiWorkoutChatActivity(this)
        // A missing preference reads as 0, the first Difficulty constant. A stored index outside
        // the enum's range, such as 9 with fewer constants, falls back to BEGINNER.
        val level = Difficulty.values().getOrNull(VelratoAppBase.getPrefs().getInt(SELECTED_LEVEL, 0)) ?: Difficulty.BEGINNER
        viewModel = AiWorkoutChatViewModel(
            AiWorkoutChatState(fitnessLevel = level),
            this,
            activityFilterEquipmentItemRepository,
            aiWorkoutGeneratorInteractor,
            userDetails,
            navigator,
            networkDetector,
            lifecycleScope,
            aiWorkoutAudioPlayer,
            analyticsInteractor,
        )
        // The content is set before loading starts, so the screen shows while equipment options
        // are still loading.
        setContent { AiWorkoutChatScreen(viewModel, primaryColor, accentColor) }
        // Connectivity is checked only once, when the activity is created.
        if (networkDetector.isConnected()) {
            lifecycleScope.launch {
                viewModel.loadEquipmentFilterOptions()
                // The greeting waits until loadEquipmentFilterOptions returns, because both calls
                // run in sequence in the same coroutine.
                viewModel.showInitialCoachMessage()
            }
        } else {
            viewModel.updateState { state -> state.copy(showDialog = true, dialog = AiWorkoutChatViewModel.DialogState.NETWORK_REQUIRED_BLOCKING) }
        }
    }

    override fun onDestroy() {
        // Any pending suggestion countdown is cancelled before the activity goes away. It may be
        // null if none was started.
        viewModel.suggestionCountdown?.cancel()
        super.onDestroy()
    }

    /** Opens the equipment sheet of [setup]; [onChanged] gets the applied setup, [onCancelled] a close without applying. */
    fun showEquipmentFilter(setup: EquipmentFilterSetup, onChanged: (EquipmentFilterSetup) -> Unit, onCancelled: () -> Unit) {
        // The listener forwards only the apply event to onChanged. onCancelled is passed to the
        // fragment separately.
        equipmentFilterFragment.setup(setup, object : FilterEquipmentBottomSheetFragment.Listener {
            override fun onEquipmentApplyClicked(setup: EquipmentFilterSetup) = onChanged(setup)
        }, onCancelled)
        equipmentFilterFragment.show(window.decorView)
    }

    companion object {
        private const val SELECTED_LEVEL = "ai_coach_selected_level"
        /**
         * The extra key under which intent stores the entry point.
         */
        const val EXTRA_SOURCE = "screen_source"

        /** The chat, opened from [source] (the entry point, e.g. "promotion"). */
        fun intent(context: Context, source: String): Intent =
            Intent(context, AiWorkoutChatActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
