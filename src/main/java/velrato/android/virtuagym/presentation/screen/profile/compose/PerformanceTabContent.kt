package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.Composable
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Re-invokes PerformanceTab with the state captured when this object was built, so the tab can be
 * recomposed on its own.
 */
class PerformanceTabContent(
  private val state: UserProfileState,
  private val viewModel: UserProfileViewModel,
  private val scaffoldState: CollapsingToolbarScaffoldState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    PerformanceTab(
      state,
      viewModel,
      scaffoldState,
    )
  }
}
