/*
 * Hosts a screen that lists groups in a paginated list with pull-to-refresh, acting as the view
 * for GroupOverviewPresenter. onCreate builds the binding, toolbar, adapter and pagination handler
 * and then hands itself to the presenter, which from then on controls the list, loader, empty view
 * and refresh spinner through the view callbacks. Row clicks reach the presenter through the
 * static GroupOverviewBus observable. This screen subscribes to it in onResume and drops the
 * subscription in onPause through the presenter's subscription handler, so clicks are forwarded
 * only while the screen is resumed. Search results that come back in onActivityResult are parsed
 * from JSON and passed to the navigator.
 */
package velrato.android.virtuagym.presentation.screen.group.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import velrato.android.common.data.RxBus
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.fitsSystemWindowPadding
import velrato.android.common.extensions.fitsTopSystemWindowPadding
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setupForInsets
import velrato.android.common.extensions.show
import velrato.android.common.extensions.viewBinding
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.virtuagym.presentation.screen.group.overview.presenter.GroupOverviewPresenter
import velrato.android.virtuagym.presentation.screen.groupsearch.model.SearchGroupsItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityGroupOverviewBinding
import javax.inject.Inject

class GroupOverviewActivity : BaseActivity(), GroupOverviewPresenter.GroupOverviewView {

    @Inject
    lateinit var presenter: GroupOverviewPresenter
    /**
     * The binding is inflated lazily, and setContentView(binding.root) in onCreate has to run
     * before any view is touched.
     */
    val binding by viewBinding(ActivityGroupOverviewBinding::inflate)
    lateinit var adapter: GroupOverviewAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs before presenter is first used; presenter is lateinit, so reading it
        // before this line throws UninitializedPropertyAccessException.
        Injector.obtain(this).injectGroupOverviewActivity(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.groups)
        displayBackArrow(binding.toolbar)
        binding.toolbar.fitsSystemWindowPadding()
        binding.recyclerView.fitsTopSystemWindowPadding(binding.toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Pull-to-refresh asks the presenter to reload, and the spinner keeps turning until the
        // presenter calls hideRefreshing.
        binding.swipeRefresh.setOnRefreshListener { presenter.reload() }

        adapter = GroupOverviewAdapter()

        val layoutManager = LinearLayoutManager(this)
        // With no item animator, the full notifyDataSetChanged in showGroups redraws the rows
        // without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(GroupOverviewItemDecoration())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The handler watches scrolling through this layout manager and passes page numbers to
        // onNextPage; resetPagination calls reset on it whenever the presenter asks.
        paginationHandler = RecyclerViewPaginationHandler(binding.recyclerView, layoutManager, 30)
        paginationHandler.setListener(
            object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onNextPage(page: Int) {
                    presenter.loadNextPage(page)
                }
            }
        )
        binding.recyclerView.setupForInsets()
        // This is registered last, after the adapter and pagination handler exist, so any view
        // callback it triggers finds those lateinit fields set.
        presenter.setView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_group_overview)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Flattens the sections in map insertion order into one list; for example JOINED_GROUPS to [a,
     * b] and OTHER_GROUPS to [c] gives [a, b, c]. A value that is not a Collection fails the cast
     * with ClassCastException.
     */
    override fun showGroups(items: LinkedHashMap<*, *>) {
        val itemsList = mutableListOf<ListItem>()
        for (item in items.entries) {
            // the section start is read but not used
            if (item.key == GroupOverviewPresenter.MapKey.JOINED_GROUPS) {
                itemsList.size
            }
            if (item.key == GroupOverviewPresenter.MapKey.OTHER_GROUPS) {
                itemsList.size
            }
            @Suppress("UNCHECKED_CAST")
            itemsList.addAll(item.value as Collection<ListItem>)
        }

        // The whole list is replaced, so the adapter shows exactly what the map holds.
        adapter.items = itemsList
        adapter.notifyDataSetChanged()
    }

    override fun refreshView() {
    }

    override fun hideRecyclerView() {
        binding.recyclerView.hide()
    }

    override fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun showRecyclerView() {
        binding.recyclerView.show()
    }

    override fun hideNoContent() {
        binding.noContentView.hide()
    }

    /**
     * setMessage takes the image first and the message second, the reverse of this method's
     * parameters.
     */
    override fun showNoContent(message: Int, image: Int) {
        binding.noContentView.setMessage(image, message)
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun finish() {
        super.finish()
        // Every finish plays a slide-out-to-the-right transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens group search with both boolean options off; the selection still falls through
            // to super.
            R.id.search -> presenter.navigator.openGroupSearch(false, false)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }

    /**
     * The subscription, presenter.initialize and screen tracking all run on every resume, not only
     * the first one.
     */
    override fun onResume() {
        super.onResume()
        // the bus has to be injected before listening to item clicks
        presenter.groupOverviewBus
        val subscription = RxBus.subscribe(GroupOverviewBus.sGroupOverviewItemClickedObservable) { item ->
            presenter.onGroupOverviewItemClicked(item)
        }
        presenter.subscriptionHandler.add(subscription)
        presenter.initialize()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.GROUP_OVERVIEW)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the add in onResume, so row clicks reach the presenter only between resume
        // and pause.
        presenter.subscriptionHandler.unsubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only request code 8 is handled: result 602 carries a SearchGroupsItem and 601 a
        // UserListItem, both as JSON under extra_social_search_item; any other result just reaches
        // super.
        when (requestCode) {
            8 -> {
                when (resultCode) {
                    602 -> {
                        // Both the Intent and the extra must be present: data!! throws on a null
                        // Intent, and Gson returns null for a null string, which the non-null cast
                        // then rejects with an exception.
                        val searchGroupsItem = Gson().fromJson(data!!.getStringExtra("extra_social_search_item"), SearchGroupsItem::class.java) as SearchGroupsItem
                        presenter.navigator.openGroupDetail(searchGroupsItem.id)
                    }

                    601 -> {
                        val searchPeopleItem = Gson().fromJson(data!!.getStringExtra("extra_social_search_item"), UserListItem::class.java) as UserListItem
                        presenter.navigator.openUserDetail(searchPeopleItem.userId)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
