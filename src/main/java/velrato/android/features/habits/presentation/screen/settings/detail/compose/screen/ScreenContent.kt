/*
 * Composable for the settings screen's top app bar: it sets the title and close icon, fills the
 * action slot with TopAppBarActions and routes the navigation click to BackClickAction. It holds
 * no state of its own; the detail state, view model, activity, scope and accent color are passed
 * through to those two helpers, so the back guard and the actions read the same state.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.virtuagym.pro.gymnasium.R

import kotlinx.coroutines.CoroutineScope

internal class ScreenContent(
    private val scrollState: ScrollState,
    private val detailState: HabitSettingsDetailState,
    private val scope: CoroutineScope,
    private val viewModel: HabitSettingsDetailViewModel,
    private val activity: HabitSettingsDetailActivity,
    private val accentColor: AccentColor
) {
    @Composable
    operator fun invoke() {
        CustomTopAppBar(
            title = stringResource(R.string.goal_settings),
            showElevation = scrollState.value > 0,
            navigationIconRes = R.drawable.ic_close,
            actions = {
                TopAppBarActions(
                    state = detailState,
                    scope = scope,
                    viewModel = viewModel,
                    activity = activity,
                    accentColor = accentColor
                )(this)
            },
            onClick = BackClickAction(detailState, activity)
        )
    }
}
