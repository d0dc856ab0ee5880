package velrato.android.virtuagym.presentation.screen.challenge.overview.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.virtuagym.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor
import javax.inject.Inject

/**
 * The club's challenges, searchable and paged; in history mode the ended ones. The list shown is
 * the one named by [eventsUrl]; a new search names another list and starts again at page 1.
 */
class ChallengeOverviewPresenter @Inject constructor() {

    @Inject
    lateinit var challengeOverviewRetrieveInteractor: ChallengeOverviewRetrieveInteractor

    @Inject
    lateinit var navigator: Navigator

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    var searchQuery: String? = null
        private set

    /** The list the shown items come from; empty until the first page is asked for. */
    var eventsUrl: String = ""
        private set

    private val challenges = mutableListOf<Challenge>()
    private var isPrefilledQueryShown = false

    /** The first resume takes over the prefilled query and puts it in the search bar. */
    fun onViewResumed() {
        if (!isPrefilledQueryShown) {
            isPrefilledQueryShown = true
            searchQuery = view.getPrefilledSearchQuery()
            searchQuery?.let { view.setSearchText(it) }
        }
        if (challenges.isEmpty()) view.showLoader()
        loadItems()
    }

    fun onSearchQueryChanged(text: String?) {
        searchQuery = text
        subscriptions.clear()
        loadItems()
    }

    /** The list of the current query from its first page. */
    fun loadItems() {
        loadPage(1, searchQuery)
    }

    fun loadPage(page: Int, query: String?) {
        eventsUrl = challengeOverviewRetrieveInteractor.getListUrl(query)
        refresh(page, eventsUrl)
    }

    /** Loads [page] of the list [url]; page 1 replaces the items shown, later pages add to them. */
    fun refresh(page: Int, url: String) {
        if (page == 1) view.resetPagination()
        subscriptions.add(
            challengeOverviewRetrieveInteractor.getChallenges(url, page, view.isHistoryModeEnabled())
                .applySchedulers()
                .subscribe({ loaded ->
                    if (page == 1) challenges.clear()
                    challenges.addAll(loaded)
                    showChallenges()
                }, { error ->
                    Logger.logException(error)
                    view.hideLoader()
                    view.hideRefreshIndicator()
                    if (challenges.isEmpty()) view.showEmptyState()
                })
        )
    }

    private fun showChallenges() {
        view.hideLoader()
        view.hideRefreshIndicator()
        if (challenges.isEmpty()) view.showEmptyState() else view.hideEmptyState()
        view.showItems(challenges.map { ChallengeItem(it) })
    }

    interface View {
        fun showEmptyState()
        fun hideEmptyState()
        fun showLoader()
        fun hideLoader()
        fun showItems(items: List<ListItem>)
        fun resetPagination()
        /** Puts [message], the query the screen was opened with, in the search bar. */
        fun setSearchText(searchQuery: String)
        fun hideRefreshIndicator()
        fun getPrefilledSearchQuery(): String?
        fun isHistoryModeEnabled(): Boolean

        /** Asked before a refresh; the club's challenge list needs no new sign-in, so by default nothing shows. */
        fun showRefreshAuthenticateDialog() {}
    }
}
