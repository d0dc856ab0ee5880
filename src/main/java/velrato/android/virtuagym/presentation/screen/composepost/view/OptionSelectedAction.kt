package velrato.android.virtuagym.presentation.screen.composepost.view

import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState

internal class OptionSelectedAction(
    private val options: List<ComposePostState.ComposePostOptions>,
    private val viewModel: ComposePostViewModel
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Throws if index is outside options.
        val selectedOption = options[index]
        val navigator: Navigator = viewModel.navigator
        // Dispatches on the option's position in the enum declaration.
        when (selectedOption.ordinal) {
            2 -> navigator.navigateToChooseAudience(true, true)

            1 -> navigator.navigateToChooseTimeline(true)

            // Posting on the user's own timeline makes the user the recipient, locks the audience,
            // allows images and flags that the audience changed.
            0 -> {
                viewModel.updateState(
                    viewModel.currentState().copy(
                        postOption = ComposePostState.ComposePostOptions.POST_ON_MY_TIMELINE,
                        postRecipientName = null,
                        postRecipientId = viewModel.userDetails.getUserId(),
                        canUserChangeTargetAudience = false,
                        canUserPostImage = true,
                        hasTargetAudienceChanged = true
                    )
                )
            }
        }
    }
}
