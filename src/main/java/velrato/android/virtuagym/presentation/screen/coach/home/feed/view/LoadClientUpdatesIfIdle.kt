/*
 * Loads the next pages of client updates with no loading UI, but only if no other caller holds the
 * mutex.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import kotlinx.coroutines.sync.Mutex

internal suspend fun loadClientUpdatesIfIdle(
    loadStateMutex: Mutex,
    model: CoachHomeFeedViewModel,
) {
    // `tryLock` does not suspend, so a busy mutex skips this load instead of queueing it.
    val hasLocked = loadStateMutex.tryLock()
    if (!hasLocked) {
        return
    }

    try {
        model.loadClientUpdates(showLoading = false, loadNextPages = true)
    } finally {
        loadStateMutex.unlock()
    }
}
