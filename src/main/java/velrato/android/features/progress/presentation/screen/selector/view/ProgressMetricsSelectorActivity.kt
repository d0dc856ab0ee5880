/*
 * Shows a screen where body metrics are switched active, reordered by drag and searched. onCreate
 * builds two lists, a draggable selection list and a search result list, and both adapters report
 * switches to the presenter. The presenter is attached only at the end, after every adapter and
 * listener exists. It then drives the screen through the View methods, which show or hide each
 * list and change the selection adapter's items. On finish, the active metric identifiers are
 * written to preferences in list order, and the activity then closes with a slide transition.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyNavigationBarInsets
import velrato.android.common.extensions.configureInToolbarViewMode
import velrato.android.common.extensions.disableAsPartOfUI
import velrato.android.common.extensions.disableElevation
import velrato.android.common.extensions.enableAsPartOfUI
import velrato.android.common.extensions.enableElevationOnToolbar
import velrato.android.common.extensions.isFoodTrackerInDarkMode
import velrato.android.common.extensions.setOnClick
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.androd.features.progress.databinding.ActivityProgressMetricsSelectorBinding
import javax.inject.Inject

class ProgressMetricsSelectorActivity : BaseActivity(), ProgressMetricsSelectorPresenter.View {

    @Inject lateinit var presenter: ProgressMetricsSelectorPresenter
    @Inject lateinit var keyboardController: SoftKeyboardController

    /**
     * The NONE mode skips locking, so this must only be read from the main thread; the first read
     * is setContentView in onCreate.
     */
    private val binding: ActivityProgressMetricsSelectorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProgressMetricsSelectorBinding.inflate(layoutInflater)
    }

    /**
     * Backs the draggable selection list; it is set in onCreate, and reading it before then
     * throws.
     */
    private lateinit var adapter: BodyMetricsAdapter
    /**
     * Backs the search result list, which only ever receives a whole new list through
     * showSearchResults.
     */
    private lateinit var searchAdapter: BodyMetricsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        InjectorProgress.getProgressComponentFor(this).inject(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar, isFoodTrackerInDarkMode(this))
        binding.toolbar.setTitle(R.string.add_graphs)
        binding.toolbar.disableElevation()
        binding.selectList.enableElevationOnToolbar(binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.searchList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.searchList.addItemDecoration(VerticalSpaceItemDecoration(2, false))
        binding.searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // SCROLL_STATE_DRAGGING means the user's finger is moving the list, so the
                // keyboard is hidden on a manual scroll but not on a programmatic or settling one.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    keyboardController.hideKeyboard(binding.searchBar.windowToken)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        searchAdapter = BodyMetricsAdapter(object : BodyMetricsAdapter.Listener {
            override fun onActiveChanged(bodyMetric: BodyMetricsListItem, isActive: Boolean) {
                presenter.onMetricActiveChanged(bodyMetric, isActive)
            }
        })
        binding.searchList.adapter = searchAdapter
        binding.searchList.applyNavigationBarInsets()

        binding.selectList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.selectList.addItemDecoration(VerticalSpaceItemDecoration(2, false))
        binding.selectList.itemAnimator = BodyMetricsItemAnimator()
        binding.selectList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    keyboardController.hideKeyboard(binding.searchBar.windowToken)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adapter = BodyMetricsAdapter(object : BodyMetricsAdapter.Listener {
            override fun onActiveChanged(bodyMetric: BodyMetricsListItem, isActive: Boolean) {
                presenter.onMetricActiveChanged(bodyMetric, isActive)
            }
        })
        binding.selectList.adapter = adapter

        // Only selectList gets a touch helper, so rows in the search list cannot be dragged
        // through it.
        val dragHelper = BodyMetricsDragHelper(adapter)
        val itemTouchHelper = ItemTouchHelper(dragHelper)
        itemTouchHelper.attachToRecyclerView(binding.selectList)
        // View type 1 holds the draggable body metric items
        for (i in 0 until adapter.viewTypeDelegateAdapters.size()) {
            // Giving the helper to this delegate is what lets DragStartTouchListener call
            // startDrag; without it the helper stays null and touches start no drag. The cast
            // throws if another delegate type sits under key 1.
            if (adapter.viewTypeDelegateAdapters.keyAt(i) == 1) {
                (adapter.viewTypeDelegateAdapters.valueAt(i) as BodyMetricsItemDelegateAdapter).itemTouchHelper = itemTouchHelper
            }
        }
        binding.selectList.applyNavigationBarInsets()

        binding.searchBar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(query: String?) {
                presenter.onQueryChanged(query)
            }
        })
        binding.searchBar.setSearchBarClosedListener(object : SearchBar.SearchBarClosedListener {
            // Closing the bar resets the search flag and swaps the result list back for the
            // selection list.
            override fun onSearchBarClosed() {
                presenter.isSearchActive = false
                presenter.view.hideSearchList()
                presenter.view.showSelectList()
            }
        })

        binding.fabSearch.setOnClick {
            // The bar is opened first and the flag set second; the list swap is left to the
            // presenter's query handling.
            presenter.view.openSearchBar()
            presenter.isSearchActive = true
        }
        binding.fabSearch.configureInToolbarViewMode()

        // Attached last, so any View call made while attaching finds both lateinit adapters and
        // the touch helper already set.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.dragDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.PROGRESS_SELECTOR)
    }

    override fun getItems(): MutableList<ListItem> {
        return adapter.items
    }

    override fun removeItem(itemToRemove: ListItem) {
        // The item must be present, since indexOf gives -1 otherwise and removeAt(-1) throws. Only
        // the first equal item is removed.
        val position = adapter.items.indexOf(itemToRemove)
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    override fun insertItem(newItem: ListItem, position: Int) {
        // position must lie in 0..items.size. The list is changed before notifyItemInserted so the
        // adapter already reports the new count when the RecyclerView reacts.
        adapter.items.add(position, newItem)
        adapter.notifyItemInserted(position)
    }

    override fun showSelectList() {
        binding.selectList.enableAsPartOfUI()
    }

    override fun hideSelectList() {
        binding.selectList.disableAsPartOfUI()
    }

    override fun showSearchList() {
        binding.searchList.enableAsPartOfUI()
    }

    override fun hideSearchList() {
        binding.searchList.disableAsPartOfUI()
    }

    override fun showNoContent() {
        // The content is set on every call, so the view needs no setup beforehand.
        binding.noContent.setContent(R.drawable.ic_no_search_results, R.string.no_metrics_for_display)
        binding.noContent.showIcon()
        binding.noContent.visibility = View.VISIBLE
    }

    override fun hideNoContent() {
        // Hiding goes through disableAsPartOfUI rather than the plain visibility flag used when
        // showing.
        binding.noContent.disableAsPartOfUI()
    }

    override fun openSearchBar() {
        binding.searchBar.setSearchActive(true)
    }

    override fun closeSearchBar() {
        binding.searchBar.setSearchActive(false)
    }

    override fun showSearchResults(searchResults: MutableList<ListItem>) {
        // Replaces the whole result list through the adapter's items property instead of sending
        // per-item notifications.
        searchAdapter.items = searchResults
    }

    override fun setSelectedItems(items: MutableList<ListItem>) {
        adapter.items = items
    }

    override fun finish() {
        // The presenter persists the order first; the active set is then built from the same item
        // list and saved, and the transition runs last.
        presenter.persistMetricsOrder()

        // View type 1 holds the body metric items
        val selectedMetrics = presenter.view.getItems()
                .filter { it.viewType == 1 }
                .filter { (it as BodyMetricsListItem).isActive }
                .mapTo(mutableSetOf()) { (it as BodyMetricsListItem).bodyMetric.identifier }

        // mutableSetOf gives a LinkedHashSet, so identifiers keep their list order and a repeated
        // identifier is stored once. For rows A (active), B (inactive) and C (active), the saved
        // set is {A, C}.
        VelratoAppBase.prefs.progressMetricsGraphOrder = selectedMetrics

        presenter.view.finishWithTransition()
    }

    override fun finishWithTransition() {
        // Must call super.finish because finish is overridden here; calling finish() would rerun
        // the persisting code and loop forever.
        super.finish()
        // Applied right after finishing, so the close uses these slide animations instead of the
        // default ones.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object

}
