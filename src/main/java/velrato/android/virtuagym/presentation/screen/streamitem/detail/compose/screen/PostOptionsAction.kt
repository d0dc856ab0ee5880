/*
 * Handles a chosen post option. When launchInScope is true, it deletes the post in a coroutine.
 * Otherwise, it reports the post through the view model's report presenter, using the social
 * update's remote id.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostOptionsAction(
    private val launchInScope: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: PostDetailViewModel
) : (Int) -> Unit {

    override fun invoke(zero: Int) {
        if (launchInScope) {
            // Deleting suspends, so it is launched in the given scope and the non-suspending
            // invoke returns at once.
            scope.launch {
                DeletePostAction(viewModel).invoke()
            }
        } else {
            // Otherwise the post is reported, as a message or as an update
            val type = if (viewModel.currentState().type == StreamItem.Type.MESSAGE) {
                ReportPresenter.Type.MESSAGE
            } else {
                ReportPresenter.Type.UPDATE
            }
            // The !! throws a NullPointerException when the state has no stream item yet, so
            // reporting needs a loaded item.
            val streamItem = viewModel.currentState().streamItem!!
            val remoteId = (streamItem).socialUpdate.remoteId
            viewModel.reportPresenter.report(type, remoteId)
        }
    }
}
