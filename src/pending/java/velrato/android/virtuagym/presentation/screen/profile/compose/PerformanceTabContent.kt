package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Re-invokes PerformanceTab with the state and change flags captured when this object was built,
 * so the tab can be recomposed on its own.
 */
class PerformanceTabContent(
  private val state: UserProfileState,
  private val viewModel: UserProfileViewModel,
  private val scaffoldState: CollapsingToolbarScaffoldState,
  private val changed: Int
) : @Composable (Composer, Int) -> Unit {
  @Composable
  override fun invoke(
    composer: Composer,
    force: Int
  ) {
    // Setting the lowest bit of the captured flags before updateChangedFlags marks the call as
    // forced, so PerformanceTab does not skip on that basis.
    PerformanceTab(
      state,
      viewModel,
      scaffoldState,
      composer,
      updateChangedFlags(changed or 0x1)
    )
  }
}
