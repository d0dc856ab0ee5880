/*
 * Composes the post detail top app bar from shared pieces: its elevation follows a Boolean state,
 * its actions slot holds the post options button, and its click goes back through the activity.
 * The coroutine scope and view model are only forwarded to the options button, which launches the
 * options sheet in that scope.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import velrato.android.common.domain.branding.AccentColor
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

class PostDetailTopBar(
    private val state: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val viewModel: PostDetailViewModel,
    private val accentColor: AccentColor,
    private val activity: PostDetailActivity
) {

    @Composable
    operator fun invoke() {
        // Shows the overflow button and a back action; the bar is raised once the list is scrolled.
        CustomTopAppBar(
            showElevation = state.value,
            actions = { PostOptionsIconButton(scope, viewModel, accentColor)(this) },
            onClick = NavigateBackAction(activity)
        )
    }
}
