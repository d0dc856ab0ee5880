package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import velrato.android.common.domain.api.ApiResult
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

internal class SubmitMessageSuccessEffect(
    private val state: PostDetailState,
    private val messageState: MutableState<TextFieldValue>,
    private val viewModel: PostDetailViewModel
) {

    /**
     * Acts only when postCommentResult is a Success; any other result leaves the text field and
     * pending items as they are.
     */
    suspend operator fun invoke() {
        // Clear the message text field after a successful submission
        if (state.postCommentResult is ApiResult.Success) {
            // Clears the message text field after a successful submission.
            messageState.value = TextFieldValue("")
            // Reads the latest view model state rather than the captured state, so that only
            // the result is cleared and other fields changed since are kept.
            val newState = viewModel.currentState().copy(
                submitResult = null
            )
            viewModel.updateState(newState)
        }
    }
}
