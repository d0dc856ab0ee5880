/*
 * Handles a tap in the report-user sheet by looking up the option at that index, then reporting,
 * blocking or unblocking the user whose id is in the current state.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.screen.profile.model.ReportUserBottomSheetOptions
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

internal class ReportUserOptionAction(
    private val viewModel: UserProfileViewModel,
    private val options: List<ReportUserBottomSheetOptions>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // An index outside options throws IndexOutOfBoundsException.
        when (options[index]) {
            ReportUserBottomSheetOptions.REPORT -> viewModel.reportPresenter.report(ReportPresenter.Type.USER, viewModel.currentState().userId)
            // After the block call returns, isBlocked is set on a copy of a freshly read current
            // state, so all other fields are kept; unblock works the same way.
            ReportUserBottomSheetOptions.BLOCK -> {
                viewModel.blockUserInteractor.blockUser(viewModel.currentState().userId)
                viewModel.updateState(viewModel.currentState().copy(isBlocked = true))
            }
            ReportUserBottomSheetOptions.UNBLOCK -> {
                viewModel.blockUserInteractor.unblockUser(viewModel.currentState().userId)
                viewModel.updateState(viewModel.currentState().copy(isBlocked = false))
            }
        }
    }
}
