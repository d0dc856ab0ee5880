/*
 * Turns header clicks into fire-and-forget coroutines: each call launches handleHeaderClick in the
 * given scope. Clicks therefore don't wait on each other, and they are no longer handled once that
 * scope is cancelled.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HeaderClickListener(private val model: UserProfileViewModel, private val scope: CoroutineScope) :
        (UserProfileViewModel.HeaderClickAction) -> Unit {

    override fun invoke(it: UserProfileViewModel.HeaderClickAction) {
        scope.launch { handleHeaderClick(model, it) }
    }
}
