/*
 * Places an IconButton with the accent-tinted more icon in a top bar's action row and connects its
 * click to a PostOptionsLauncher built from the scope and view model.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

class PostOptionsIconButton(
    private val scope: CoroutineScope,
    private val viewModel: PostDetailViewModel,
    private val accentColor: AccentColor
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Clicks start the post options sheet.
        IconButton(onClick = PostOptionsLauncher(scope, viewModel)) { MoreIconContent(accentColor)() }
    }
}
