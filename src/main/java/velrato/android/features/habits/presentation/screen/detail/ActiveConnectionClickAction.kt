/*
 * Click handler that opens the connection screen through the view model's navigator.
 */
package velrato.android.features.habits.presentation.screen.detail

internal class ActiveConnectionClickAction(
    private val viewModel: HabitDetailViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigator.navigateToConnection()
    }
}
