/*
 * A callback bound to one list position that removes that image from the view model's state.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

/**
 * An action to remove a selected image before post.
 */
internal class RemovePhotoAction(
    private val viewModel: ComposePostViewModel,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // The state's list is copied before removal and the copy is written back. An index outside
        // the current list makes removeAt throw.
        viewModel.currentState().images.toMutableList().apply {
            removeAt(index)
            viewModel.updateState(
                viewModel.currentState().copy(images = this)
            )
        }
    }
}
