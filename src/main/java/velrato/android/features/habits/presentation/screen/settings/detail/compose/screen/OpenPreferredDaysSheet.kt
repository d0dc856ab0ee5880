/*
 * Click handler that switches the view model's bottom sheet type to the preferred-days sheet; it
 * only records that type on the view model.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.compose.screen

import velrato.android.features.habits.presentation.screen.settings.detail.compose.model.HabitSettingsDetailViewModel

internal class OpenPreferredDaysSheet(
    private val viewModel: HabitSettingsDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setBottomSheetType(HabitSettingsDetailViewModel.BottomSheetType.PREFERRED_DAYS)
    }
}
