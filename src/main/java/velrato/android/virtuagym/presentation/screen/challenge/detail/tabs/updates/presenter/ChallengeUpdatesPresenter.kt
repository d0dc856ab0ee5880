package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.updates.model.ChallengeUpdatesRetrieveInteractor
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

/**
 * The updates tab of a challenge: its participants' social updates, newest first, a page at a
 * time. Updates of blocked users are shown as blocked, so the list is drawn again once the
 * blocked users change.
 */
class ChallengeUpdatesPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var challengeUpdatesRetrieveInteractor: ChallengeUpdatesRetrieveInteractor

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    var view: View? = null

    private val items = mutableListOf<StreamItem>()
    private var page = 0
    private var hasMore = true
    private var loading = false

    /** Loads the first page again. */
    fun loadUpdates(challengeId: Long) {
        page = 0
        hasMore = true
        loadNextPage(challengeId)
    }

    /** Loads the page after the last one shown, unless that one was the last. */
    fun loadNextPage(challengeId: Long) {
        if (loading || !hasMore) return
        if (!networkDetector.isConnected()) {
            view?.showNoNetwork()
            return
        }
        loading = true
        val nextPage = page + 1
        scope.launch {
            try {
                val updates = challengeUpdatesRetrieveInteractor.getUpdates(challengeId, nextPage)
                if (nextPage == 1) items.clear()
                items += updates.map { StreamItem(it) }
                page = nextPage
                hasMore = updates.size >= ChallengeUpdatesRetrieveInteractor.ENTRIES_PER_PAGE
                showItems()
            } catch (e: Exception) {
                Logger.logException(e)
                view?.showNoNetwork()
            } finally {
                loading = false
            }
        }
    }

    fun onResume() {
        if (blockUserInteractor.blockedUsersCountChanged) showItems()
    }

    private fun showItems() {
        val view = view ?: return
        if (items.isEmpty()) view.showEmpty() else view.showUpdates(items.toList())
    }

    interface View {
        fun showUpdates(items: List<StreamItem>)
        fun showEmpty()
        fun showNoNetwork()
    }
}
