package velrato.android.virtuagym.presentation.screen.composepost.model

import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * The state a new post starts from: on the user's own timeline (the user is the recipient), with
 * any text handed over to the screen, and the audience and images open to change.
 */
class ComposePostStateProvider @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    fun getInitialState(isFromCommunityTab: Boolean, text: String?): ComposePostState =
        ComposePostState.EMPTY.copy(
            text = text.orEmpty(),
            postRecipientId = userDetails.getUserId(),
            canUserChangeTargetAudience = true,
            canUserPostImage = true,
            isFromCommunityTab = isFromCommunityTab,
        )
}
