/*
 * Maps a tapped club-contact position to its entry in the profile state and hands that entry to
 * the view model from a new coroutine on the given scope.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ClubContactAction(
    private val scope: CoroutineScope,
    private val viewModel: UserProfileViewModel,
    private val profileState: UserProfileState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            // Reads from the state object captured at construction.
            val options = profileState.clubContactOptions[index]
            viewModel.onClubContactAction(options)
        }
    }
}
