package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel.Page
import kotlinx.coroutines.sync.Mutex

suspend fun loadPageLocked(mutex: Mutex, viewModel: UserProfileViewModel, page: UserProfileViewModel.Page) {
    // tryLock does not wait, so a page request made while another one is loading is dropped rather
    // than queued.
    if (!mutex.tryLock()) {
        return
    }

    try {
        when (page) {
            // ignoreLoading lets the call go ahead even if the view model is already loading,
            // since the mutex now blocks overlapping calls.
            Page.UPDATES -> viewModel.loadSocialUpdates(reset = false, ignoreLoading = true)
            Page.POSTS -> viewModel.loadPosts(reset = false, ignoreLoading = true)
            else -> Unit
        }
    } finally {
        // The lock is released in finally so a failed load cannot block later page loads.
        mutex.unlock()
    }
}
