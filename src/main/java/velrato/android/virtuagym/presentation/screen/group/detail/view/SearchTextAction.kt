/*
 * Callback that opens the exercise overview with the given search query through the navigator.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

class SearchTextAction(
    private val viewModel: GroupDetailViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.navigator.openExerciseOverviewWithQuery(query)
    }
}
