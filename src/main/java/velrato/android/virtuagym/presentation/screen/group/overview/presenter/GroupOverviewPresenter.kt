/*
 * Loads the club's groups for the overview and drives its view. loadFirstPage fetches the joined
 * groups and page one of the club's groups, keeping from the page only those the user is not a
 * member of, stores both lists and hands them to showGroups. loadNextPage appends later pages to
 * otherGroups and redraws. Every showGroups call rebuilds both sections from the stored lists, so
 * the view gets the whole list each time. setView must come before initialize, reload or any load,
 * since each path uses the lateinit view.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemMapper
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

/**
 * The groups of the user's club: first the joined ones, then the others, 30 a page. A tapped group
 * opens its detail.
 */
class GroupOverviewPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var groupOverviewBus: GroupOverviewBus

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var groupMapper: GroupMapper

    val subscriptionHandler = CompositeSubscription()

    private val itemMapper = GroupOverviewItemMapper()
    private lateinit var view: GroupOverviewView
    /**
     * Replaced whole on each successful first-page load and never appended to.
     */
    private var joinedGroups: List<Group> = emptyList()
    /**
     * Grows page by page and is cleared only when a first page succeeds, so later pages add to the
     * current result.
     */
    private val otherGroups = mutableListOf<Group>()
    /**
     * Turns true after the first successful load and never back, which is what keeps initialize
     * from showing the loader again.
     */
    private var isLoaded = false

    fun setView(view: GroupOverviewView) {
        this.view = view
    }

    /** Loads the groups again each time the screen shows; the loader only shows the first time. */
    fun initialize() {
        if (!isLoaded) view.showLoader()
        loadFirstPage()
    }

    /**
     * Resets pagination before fetching, so the view's page count starts over in step with
     * otherGroups, which the first-page load clears.
     */
    fun reload() {
        updateUI()
        fetchGroups()
    }

    /** Readies the list for a fresh first page: its pagination starts over. */
    fun updateUI() {
        view.resetPagination()
    }

    /** Fetches the first page of the club's groups again. */
    fun fetchGroups() {
        loadFirstPage()
    }

    /**
     * Adds the non-member groups of the given page and redraws both sections; a page made only of
     * joined groups adds nothing but still redraws. A failure is only logged and the shown list
     * stays as it was.
     */
    fun loadNextPage(page: Int) {
        scope.launch {
            try {
                otherGroups.addAll(searchGroups(page).filterNot { it.isMember() })
                showGroups()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    fun onGroupOverviewItemClicked(item: GroupOverviewItem) {
        navigator.openGroupDetail(item.id)
    }

    /**
     * Both requests finish before any field changes, so a failure in either keeps the old lists
     * and shows the no-network state. A missing body or result throws through !! and lands in the
     * same catch.
     */
    private fun loadFirstPage() {
        scope.launch {
            try {
                val clubId = userDetails.clubId
                val joined = retrofitApiClient.getGroupApiClient().getGroupJoined(clubId).body()!!.result!!
                val others = searchGroups(1).filterNot { it.isMember() }
                joinedGroups = groupMapper.fromJsonModels(joined)
                // Clearing first makes a reload replace the earlier pages instead of appending to
                // them.
                otherGroups.clear()
                otherGroups.addAll(others)
                isLoaded = true
                showGroups()
            } catch (e: Exception) {
                Logger.logException(e)
                view.hideLoader()
                view.hideRefreshing()
                view.hideRecyclerView()
                view.showNoContent(R.string.error_no_network_connection, R.drawable.ic_no_network_empty_state)
            }
        }
    }

    /**
     * Fetches one page of PAGE_SIZE groups for the user's club and maps it to Group models; a null
     * body or result throws to the caller's catch.
     */
    private suspend fun searchGroups(page: Int): List<Group> {
        val clubId = userDetails.clubId
        val response = retrofitApiClient.getGroupApiClient().searchGroup(null, PAGE_SIZE, page, clubId, clubId)
        return groupMapper.fromJsonModels(response.body()!!.result!!)
    }

    /**
     * With both sections empty the no-groups state shows. Otherwise the LinkedHashMap keeps
     * JOINED_GROUPS ahead of OTHER_GROUPS, so joined groups are listed first, and each mapping
     * marks the last row of its own section.
     */
    private fun showGroups() {
        view.hideLoader()
        view.hideRefreshing()
        if (joinedGroups.isEmpty() && otherGroups.isEmpty()) {
            view.hideRecyclerView()
            view.showNoContent(R.string.no_groups_joined, R.drawable.ic_group)
        } else {
            view.hideNoContent()
            view.showRecyclerView()
            view.showGroups(linkedMapOf(
                MapKey.JOINED_GROUPS to itemMapper.fromGroups(joinedGroups),
                MapKey.OTHER_GROUPS to itemMapper.fromGroups(otherGroups),
            ))
        }
    }

    /**
     * Keys of the map passed to GroupOverviewView.showGroups.
     */
    enum class MapKey {
        JOINED_GROUPS,
        OTHER_GROUPS,
    }

    interface GroupOverviewView {
        fun showGroups(items: LinkedHashMap<*, *>)
        fun refreshView()
        fun hideRecyclerView()
        fun hideRefreshing()
        fun hideLoader()
        fun showRecyclerView()
        fun hideNoContent()
        fun showNoContent(message: Int, image: Int)
        fun showLoader()
        fun resetPagination()
    }

    companion object {
        /**
         * Groups asked for per search page.
         */
        private const val PAGE_SIZE = 30
    }
}
