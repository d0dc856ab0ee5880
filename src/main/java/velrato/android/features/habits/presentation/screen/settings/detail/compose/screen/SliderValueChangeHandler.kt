/*
 * Adapts the slider-change coroutine into a (Float) -> Unit callback. Each slider position is
 * forwarded together with the view model and sheet state.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.material.ModalBottomSheetState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SliderValueChangeHandler(
    private val scope: CoroutineScope,
    private val viewModel: HabitSettingsDetailViewModel,
    private val sheetState: ModalBottomSheetState
) : (Float) -> Unit {

    /**
     * Every reported position launches its own coroutine, so frequent slider events can start many
     * coroutines in the scope.
     */
    override fun invoke(sliderPosition: Float) {
        scope.launch { sliderValueChangeCoroutine(viewModel, sliderPosition, sheetState) }
    }
}
