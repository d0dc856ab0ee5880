package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

class PostOptionsIconButton(
    private val scope: CoroutineScope,
    private val viewModel: PostDetailViewModel,
    private val accentColor: AccentColor
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, zero: Int) {
        // Clicks start the post options sheet; 24576 and 14 are Compose changed and default bit
        // masks for these arguments.
        IconButton(
            PostOptionsLauncher(scope, viewModel),
            null,
            false,
            null,
            MoreIconContent(accentColor),
            composer,
            24576,
            14
        )
    }
}
