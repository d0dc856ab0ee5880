/*
 * Supplies the top app bar's trailing action for the habit settings screen. The action is a save
 * button whose click saves the changes and closes the activity.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import velrato.android.common.domain.branding.AccentColor
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailState
import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The state is captured at construction, so a new instance is needed for the loading check to see
 * later states.
 */
class TopAppBarActions(
    private val state: HabitSettingsDetailState,
    private val scope: CoroutineScope,
    private val viewModel: HabitSettingsDetailViewModel,
    private val activity: HabitSettingsDetailActivity,
    private val accentColor: AccentColor
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // While loading, no action is shown, which prevents saving before the settings are
        // available.
        if (!state.isLoading) {
            // A new BackPressHandler and SaveButtonContent are built on each composition; both
            // only hold references.
            IconButton(
                onClick = BackPressHandler(scope, viewModel, activity),
                content = { SaveButtonContent(accentColor)() }
            )
        }
    }
}
