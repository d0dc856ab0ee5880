/*
 * Holds a view model and a flags value, and renders InputImageTopPart with that view model each
 * time it is invoked.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.runtime.Composable
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

class InputImageTopPartUpdate(
    private val viewModel: PostDetailViewModel,
    private val changedFlags: Int
) {
    /**
     * Because of this annotation, invoke can only be called from inside a composition.
     */
    @Composable
    operator fun invoke() {
        InputImageTopPart(viewModel)
    }
}
