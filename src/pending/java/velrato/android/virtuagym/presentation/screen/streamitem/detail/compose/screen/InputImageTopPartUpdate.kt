package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

/**
 * Restart callback that re-runs InputImageTopPart with the same view model.
 */
class InputImageTopPartUpdate(
    private val viewModel: PostDetailViewModel,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, zero: Int) {
        // Sets bit 1 on the caller's changed flags before recomposing the top part again with the
        // same view model.
        val flag = updateChangedFlags(changedFlags or 1)
        InputImageTopPart(viewModel, composer, flag)
    }
}
