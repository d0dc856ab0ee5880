/*
 * Non-suspending click handler that launches a coroutine in the given scope, because showing the
 * post options sheet suspends.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostOptionsLauncher(
    private val scope: CoroutineScope,
    private val viewModel: PostDetailViewModel
) : () -> Unit {

    override fun invoke() {
        scope.launch { ShowPostOptionsSheetAction(viewModel)() }
    }
}
