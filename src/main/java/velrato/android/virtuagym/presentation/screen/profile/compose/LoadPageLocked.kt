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
            // The next page is asked for whether or not the view model is loading, since the mutex
            // now blocks overlapping calls.
            Page.UPDATES -> viewModel.loadSocialUpdates()
            Page.POSTS -> viewModel.loadPosts()
            else -> Unit
        }
    } finally {
        // The lock is released in finally so a failed load cannot block later page loads.
        mutex.unlock()
    }
}
