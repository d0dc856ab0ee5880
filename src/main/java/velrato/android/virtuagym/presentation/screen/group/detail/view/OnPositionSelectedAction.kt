/*
 * Callback that opens the week log for the selected position through the view model's navigator.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

class OnPositionSelectedAction(
    private val viewModel: GroupDetailViewModel,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.navigator.showWeekLog(position)
    }
}
