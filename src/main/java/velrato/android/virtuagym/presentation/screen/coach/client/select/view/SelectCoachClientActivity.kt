/*
 * Shows a screen where a coach picks clients from a paged, searchable list, with the picks shown
 * in a horizontal strip and a floating button to confirm them. The activity only forwards input to
 * the presenter: query changes, taps on the list, taps on the strip and the confirm click. The
 * presenter calls back through the View methods to change the strip, show errors, toggle search
 * and return the result. A paging load-state listener chooses between the client list and an empty
 * state. The presenter must be injected and the adapters built before `attach` runs, because its
 * callbacks use them.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.select.view

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.extensions.attachToolbar
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.hideView
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.virtuagym.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist.SelectedClientListItemAnimator
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivitySelectClientBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class SelectCoachClientActivity : BaseActivity(), SelectCoachClientPresenter.View {

    @Inject
    lateinit var presenter: SelectCoachClientPresenter

    /**
     * Inflated lazily on first use in `setContentView`; `NONE` skips locking because only the main
     * thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySelectClientBinding.inflate(layoutInflater) }

    /**
     * Both adapters are built in `onCreate`, so a View callback that runs earlier would throw
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var clientAdapter: CoachClientListAdapter
    private lateinit var selectedClientAdapter: SelectedCoachClientAdapter

    /**
     * Holds the last snackbar so an error message is not shown while another is still on screen.
     */
    private var snackbar: Snackbar? = null
    /**
     * Holds the strip's current visible state, so `setSelectedListVisible` animates only when the
     * state really changes.
     */
    private var hasSelectedClients = false
    /**
     * Read by `onPrepareOptionsMenu`; `enableSearch` and `disableSearch` change it and then
     * rebuild the menu.
     */
    private var searchEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection must come before any use of the lateinit `presenter` further down.
        Injector.obtain(this).inject(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        supportActionBar?.title = resources.getString(R.string.select_clients)
        binding.clientList.attachToolbar(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        binding.searchBar.setOnQueryTextChangedListener(
            object : SearchBar.OnQueryTextChangedListener {
                override fun onQueryTextChanged(query: String?) {
                    // The query can be null and is passed on unchanged; the presenter filters by
                    // it.
                    presenter.updateQuery(query)
                }
            }
        )

        binding.selectedClientsList.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        selectedClientAdapter = SelectedCoachClientAdapter(
            object : SelectedCoachClientAdapter.OnClickListener {
                override fun onClientDeselected(client: CoachClientListItem) {
                    presenter.deselectClient(client)
                }
            }
        )
        // Uses its own item animator, so strip insertions and removals animate differently from
        // the main list.
        binding.selectedClientsList.itemAnimator = SelectedClientListItemAnimator()
        binding.selectedClientsList.adapter = selectedClientAdapter

        binding.clientList.layoutManager = LinearLayoutManager(this)
        binding.clientList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag on the client list closes the search bar.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.searchBar.setSearchActive(false)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Tapping a row toggles that client in the presenter, which then calls `addSelectedClient`
        // or `removeSelectedClient`.
        clientAdapter = CoachClientListAdapter(true, object : CoachClientListAdapter.ItemClickListener {
            override fun onItemClicked(item: CoachClientListItem) {
                presenter.toggleClientSelected(item)
            }

            // Long clicks do nothing on this screen.
            override fun onItemLongClicked(item: CoachClientListItem) {
            }
        })
        // Acts only once a refresh from the source has finished. Zero items at the end of paging
        // with a query set shows "no results". With no query it shows "no clients", disables
        // search and shows the FAB. Any other finished load re-enables search, shows the list and
        // the FAB and hides the empty view.
        clientAdapter.addLoadStateListener { state ->
            if (state.source.refresh is LoadState.NotLoading) {
                if (state.append.endOfPaginationReached && clientAdapter.itemCount < 1) {
                    if (!presenter.state.query.isNullOrEmpty()) {
                        presenter.showNoSearchResults()
                    } else {
                        presenter.showNoActiveClients()
                        presenter.showSelectedClients()
                        presenter.disableSearch()
                        presenter.showFab()
                    }
                    presenter.showClientList()
                    // Returns early so the empty-state case does not fall through into the branch
                    // that hides `noContent`.
                    return@addLoadStateListener
                }

                presenter.enableSearch()
                presenter.hideSelectedClients()
                presenter.showClientList()
                presenter.resetFab()
                presenter.hideNoContent()
            }
        }
        binding.clientList.adapter = clientAdapter

        // Passes the activity to the presenter's confirm handler.
        binding.fabContinue.setOnClickListener { presenter.onSelectClientsConfirmed(this) }
        // The FAB starts hidden and is shown only after a refresh finishes, through `showFab` or
        // `resetFab`.
        binding.fabContinue.hideView()
        // Attached last, after every view and adapter it may touch has been set up.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The search menu is inflated into the toolbar itself, not into the `menu` argument.
        binding.toolbar.inflateMenu(R.menu.menu_search)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.search) {
            binding.searchBar.setSearchActive(true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs again after each `invalidateOptionsMenu`, so the search icon follows
        // `searchEnabled`.
        menu?.findItem(R.id.search)?.isVisible = searchEnabled

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.trackAnalyticsScreen()
    }

    /**
     * Returns only the loaded items, without placeholders, so indices match loaded rows only.
     */
    override fun getClients(): List<CoachClientListItem> = clientAdapter.snapshot().items

    override fun submitClients(lifecycle: Lifecycle, data: PagingData<CoachClientListItem>) {
        // Tied to the given lifecycle, so collecting the paging data stops when that lifecycle
        // ends.
        clientAdapter.submitData(lifecycle, data)
    }

    override fun notifyClientChanged(index: Int) {
        clientAdapter.notifyItemChanged(index)
    }

    override fun showNoSearchResults() {
        val noSearchResults = resources.getString(R.string.no_content_coach_clients)
        binding.noContent.setContent(
            noSearchResults,
            R.drawable.ic_no_search_results
        )
        // Set to VISIBLE explicitly because `hideNoContent` leaves the view GONE.
        binding.noContent.visibility = View.VISIBLE
        binding.noContent.show()
    }

    override fun showNoActiveClients() {
        val noContentOnStaff = resources.getString(R.string.no_active_clients_add_clients_first)
        binding.noContent.setContent(
            noContentOnStaff,
            R.drawable.ic_person_toned
        )
        binding.noContent.visibility = View.VISIBLE
        binding.noContent.show()
    }

    override fun showMaxClientsError() {
        // Skipped while a snackbar is already showing, so repeated taps do not queue messages.
        if (snackbar?.isShown != true) {
            val snackbarText = resources.getString(R.string.action_max_clients_selected)
            // The limit of 10 is put into the string's format placeholder.
            val text = String.format(snackbarText, 10)
            showSnackbar(text)
        }
    }

    override fun showRequiresClientError() {
        if (snackbar?.isShown != true) {
            val snackbarText = resources.getString(R.string.action_requires_client)
            showSnackbar(snackbarText)
        }
    }

    override fun hideNoContent() {
        binding.noContent.visibility = View.GONE
    }

    override fun setSelectedListVisible(isVisible: Boolean) {
        // Example: going from false to true animates the height from 0 to the dimension over 200
        // ms; a second call with true does nothing.
        if (isVisible != this.hasSelectedClients) {
            this.hasSelectedClients = isVisible
            val height = resources.getDimension(R.dimen.selected_client_list_height).toInt()
            ValueAnimator.ofInt(
                if (this.hasSelectedClients) 0 else height,
                if (this.hasSelectedClients) height else 0
            )
                .apply {
                    duration = 200L
                    addUpdateListener { animation ->
                        val layoutParams = binding.selectedClientsList.layoutParams
                        // Each frame writes the height and assigns the params back, which makes
                        // the list lay out again.
                        layoutParams.height = animation.animatedValue as Int
                        binding.selectedClientsList.layoutParams = layoutParams
                    }
                }
                .start()
        }
    }

    override fun returnSelectedClients(clients: ArrayList<CoachClientListItem>) {
        // Sends the launching intent back as the result, with the list under
        // `extra_selected_users`, and then closes the screen.
        intent.putExtra("extra_selected_users", clients)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSelectedClients() {
        binding.selectedClientsList.fadeIn()
    }

    override fun hideSelectedClients() {
        binding.selectedClientsList.fadeOut()
    }

    override fun showClientList() {
        binding.clientList.fadeIn()
    }

    override fun hideClientList() {
        binding.clientList.fadeOut()
    }

    override fun resetFab() {
        // Shows the FAB without the fade that `showFab` uses.
        binding.fabContinue.show()
    }

    override fun showFab() {
        binding.fabContinue.fadeIn()
    }

    override fun disableSearch() {
        // The flag alone changes nothing; `invalidateOptionsMenu` makes `onPrepareOptionsMenu` run
        // again.
        searchEnabled = false
        invalidateOptionsMenu()
    }

    override fun enableSearch() {
        searchEnabled = true
        invalidateOptionsMenu()
    }

    override fun addSelectedClient(client: CoachClientListItem) {
        // Changes the adapter's own list in place, then reports the new last position; for
        // example, two items become three and position 2 is inserted.
        val clients = selectedClientAdapter.items
        clients.add(client)
        selectedClientAdapter.notifyItemInserted(clients.size - 1)
    }

    override fun removeSelectedClient(client: CoachClientListItem) {
        // Matches by id, not by identity; an unknown client gives -1 and nothing is removed.
        val index = selectedClientAdapter.items.indexOfLast { it.id == client.id }
        if (index >= 0) {
            selectedClientAdapter.items.removeAt(index)
            selectedClientAdapter.notifyItemRemoved(index)
        }
    }

    override fun scrollSelectedToEnd() {
        binding.selectedClientsList.smoothScrollToPosition(selectedClientAdapter.itemCount)
    }

    private fun showSnackbar(text: String) {
        // Attached to `mainContainer` and kept in `snackbar` for the `isShown` checks above.
        snackbar = Snackbar.make(binding.mainContainer, text, Snackbar.LENGTH_SHORT)
        snackbar?.view?.layoutParams =
            (snackbar?.view?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val fabMargin = resources.getDimension(R.dimen.snackbar_margin_above_fab).toInt()
                setMargins(12, 12, 12, fabMargin)
            }
        snackbar?.view?.background = getDrawable(R.drawable.bg_snackbar)
        // Raises the snackbar by 6 px so it is drawn above the content under it.
        snackbar?.view?.let { ViewCompat.setElevation(it, 6f) }
        snackbar?.show()
    }

    companion object
}
