/*
 * Shows a paged list of challenges that can be searched, or a history list when the intent asks
 * for history mode. It passes user actions to ChallengeOverviewPresenter, which updates the screen
 * through the View callbacks below. onCreate sets up injection, the toolbar, the search bar, the
 * list with its decoration and scroll listener, the pagination handler and swipe refresh. It makes
 * itself presenter.view only as its last step. The screen mode and the starting query come from
 * intent extras read on first use, and history mode hides search and the history menu entry.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.ActionRunnable
import velrato.android.common.extensions.addLeftInsetsPadding
import velrato.android.common.extensions.applyColorsWrapContent
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeOverviewItemDecoration
import velrato.android.virtuagym.presentation.screen.challenge.overview.grid.ChallengeOverviewListAdapter
import velrato.android.virtuagym.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityChallengeOverviewBinding
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ChallengeOverviewActivity : BaseActivity(), ChallengeOverviewPresenter.View {
    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var presenter: ChallengeOverviewPresenter

    /**
     * Built in onCreate, not injected, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerViewPaginationHandler: RecyclerViewPaginationHandler
    lateinit var adapter: ChallengeOverviewListAdapter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var navigator: Navigator

    /**
     * Read from the launching intent on first access; null when the extra is absent.
     */
    private val prefilledQuery: String? by lazy {
        intent.getStringExtra(EXTRA_PREFILLED_QUERY)
    }

    /**
     * Defaults to false, so an intent without the extra opens the normal searchable list.
     */
    private val historyModeEnabled: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_HISTORY_MODE_ENABLED, false)
    }

    /**
     * NONE skips locking, so this must only be touched from one thread.
     */
    val binding: ActivityChallengeOverviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChallengeOverviewBinding.inflate(layoutInflater)
    }

    companion object {
        private const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
        private const val EXTRA_HISTORY_MODE_ENABLED = "ENABLE_HISTORY_MODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Injector.obtain(this).inject(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.applyColorsWrapContent()

        // Search is allowed when community is enabled or the user is logged in; for example,
        // community off and a guest user gives false, which hides the search bar.
        val allowSearches = if (clubFeatures.isCommunityEnabled) true else userDetails.isLoggedIn()
        if (allowSearches && !isHistoryModeEnabled()) {
            binding.searchBar.applyColors()
            binding.searchBar.setHint(R.string.search_challenges)
            binding.searchBar.setListener(object : FixedSearchBar.Listener {
                override fun onTextChanged(text: String?) {
                    presenter.onSearchQueryChanged(text)
                }
            })
        } else {
            binding.searchBar.gone()
            // The title changes only in history mode; the searchable screen that hides search
            // because of the login rule keeps its default title.
            if (isHistoryModeEnabled()) binding.toolbar.setTitle(R.string.challenge_history)
        }
        binding.grid.addLeftInsetsPadding(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val layoutManager = LinearLayoutManager(this)
        binding.grid.layoutManager = layoutManager
        binding.grid.addItemDecoration(
            ChallengeOverviewItemDecoration(
                resources.getDimensionPixelSize(R.dimen.keyline1_minus_4dp)
            )
        )
        binding.grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Closes the soft keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.searchBar.hideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // The click callback reads presenter.view, which is only assigned at the end of onCreate.
        adapter = ChallengeOverviewListAdapter { challenge ->
            presenter.navigator.openChallenge(challenge, presenter.view.isHistoryModeEnabled())
        }

        binding.grid.adapter = adapter
        recyclerViewPaginationHandler = RecyclerViewPaginationHandler(
            binding.grid,
            layoutManager,
            5
        )
        // Each next page is requested with the presenter's current searchQuery, so paging keeps
        // the active filter.
        recyclerViewPaginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(currentPage: Int) {
                presenter.loadPage(currentPage, presenter.searchQuery)
            }
        })

        binding.swipeRefresh.setOnRefreshListener(ListenerDispatcher(this, 4))
        // Done last so the presenter sees a fully wired view with the adapter and pagination
        // handler ready.
        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates straight into the toolbar rather than into the given menu, then defers to the
        // base behaviour.
        binding.toolbar.inflateMenu(R.menu.menu_challenge_history)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_challenge_history) {
            val activity = navigator.getActivity()
            val searchIntent = Intent(activity, ChallengeOverviewActivity::class.java)
            // The cast picks the String overload of putExtra, so the history screen opens with no
            // prefilled query.
            searchIntent.putExtra(EXTRA_PREFILLED_QUERY, null as String?)
            searchIntent.putExtra(EXTRA_HISTORY_MODE_ENABLED, true)
            navigator.startActivity(
                searchIntent,
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val historyMenuItem = menu.findItem(R.id.menu_challenge_history)
        // Hides the history entry while already in history mode, so history screens cannot be
        // stacked from here.
        historyMenuItem.isVisible = !isHistoryModeEnabled()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's subscriptions while paused; onResume hands control back through
        // onViewResumed.
        presenter.subscriptions.clear()
    }

    override fun showEmptyState() {
        // Lack of network wins over the mode text; for example, history mode while offline shows
        // error_no_network_connection, not no_history_yet.
        var descriptionResId = if (isHistoryModeEnabled()) R.string.no_history_yet else R.string.no_results
        if (!networkDetector.isConnected()) {
            descriptionResId = R.string.error_no_network_connection
        }
        binding.noContent.setContent(
            R.drawable.ic_search_toned,
            descriptionResId
        )
        binding.noContent.visibility = View.VISIBLE
        // The loader is hidden here so it is never shown together with the empty-state view.
        binding.loader.visibility = View.GONE
    }

    override fun hideEmptyState() {
        binding.noContent.visibility = View.GONE
    }

    override fun showLoader() {
        binding.loader.visible()
    }

    override fun hideLoader() {
        binding.loader.gone()
    }

    override fun showItems(items: List<ListItem>) {
        // Copies the list into a mutable one for the adapter, then redraws every row instead of
        // applying targeted change notifications.
        adapter.updateItems(items.toMutableList())
        adapter.notifyDataSetChanged()
    }

    override fun resetPagination() {
        recyclerViewPaginationHandler.reset()
    }

    override fun setSearchText(searchQuery: String) {
        // Posted to the toolbar's queue, so it runs after the current UI work and not at once.
        binding.toolbar.post(
            ActionRunnable(
                7,
                this,
                searchQuery
            )
        )
    }

    override fun hideRefreshIndicator() {
        binding.swipeRefresh.setRefreshing(false)
    }

    override fun getPrefilledSearchQuery(): String? {
        return prefilledQuery
    }

    override fun isHistoryModeEnabled(): Boolean {
        return historyModeEnabled
    }

    /**
     * Replaces the default exit animation with a slide out to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right
        )
    }
}
