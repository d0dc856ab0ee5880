/*
 * Renders the habit detail collapsing toolbar from the current detail state. It turns state fields
 * into plain arguments and wires toolbar events to small callback objects that call into the view
 * model. The invoke extension needs a CollapsingToolbarScope receiver, and it reads state again on
 * every call rather than caching it.
 */
package velrato.android.features.habits.presentation.screen.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScope
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import kotlinx.coroutines.CoroutineScope

internal class HabitDetailToolbarContent(
    private val state: HabitDetailState,
    private val toolbarState: CollapsingToolbarScaffoldState,
    private val interactor: HabitSettingsInteractor,
    private val viewModel: HabitDetailViewModel,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun CollapsingToolbarScope.invoke() {
        // Throws if habit is null, so the toolbar must only be composed once a habit has loaded.
        val habit = state.habit!!
        val modifier = toolbarModifier(Modifier)
        val habitWeek = state.habitWeek
        // Falls back to the largest Float when there is no body metric definition or its threshold
        // is null.
        val threshold = state.bodyMetricDefinition?.threshold ?: Float.MAX_VALUE

        HabitCollapsibleToolbar(
            modifier = modifier,
            habit = habit,
            habitWeek = habitWeek,
            state = toolbarState,
            onHeaderClick = OnHeaderClick(viewModel),
            interactor = interactor,
            progressIndicatorThreshold = threshold,
            onBodyMetricToggled = OnBodyMetricToggled(viewModel, scope),
            onOpenBodyMetricToday = OnOpenBodyMetricToday(viewModel),
        )
    }
}
