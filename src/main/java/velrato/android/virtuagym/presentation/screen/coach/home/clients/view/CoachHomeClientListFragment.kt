/*
 * Shows a coach's clients as a paged, searchable list inside a bottom-navigation tab and acts as
 * the passive view of CoachHomeClientListPresenter. User input (search text, swipe-to-refresh,
 * item taps, the floating action buttons and the toolbar menu) is forwarded to the presenter,
 * which calls back into the view methods here to toggle the list, empty state, notices, dialogs
 * and buttons. Dependencies are injected in onCreate, the binding exists from onCreateView, and
 * presenter.bindView runs last in onViewCreated, after the adapter and listeners exist.
 * Subscriptions are cleared on pause and reloaded on resume, while the isActive flag, set by the
 * tab callbacks, gates title, menu and analytics updates.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter.CoachHomeClientListPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog
import velrato.virtuagym.client.android.databinding.FragmentCoachClientListBinding
import javax.inject.Inject

class CoachHomeClientListFragment : Fragment(), CoachHomeClientListPresenter.View, BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var presenter: CoachHomeClientListPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var dialogUpgradeMembership: UpgradeMembershipDialog

    @Inject
    lateinit var accent: AccentColor

    /**
     * Assigned in onCreateView; as a lateinit property, any member that touches it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCoachClientListBinding
    /**
     * Created in onViewCreated before presenter.bindView, so showClients can rely on it when the
     * presenter first delivers data.
     */
    lateinit var coachClientAdapter: CoachClientListAdapter
    /**
     * Inflated from a view stub on first use; the isInitialized checks in showClientLimitReached
     * and hideLimitWarning tell a first show from a later one.
     */
    lateinit var maxAmountOfClientsNotice: TextView
    /**
     * Inflated from its stub by the first showUpgradePrompt call and kept for later show and hide
     * calls.
     */
    lateinit var freemiumUpgradeButton: View
    /**
     * Replaced by every showLoading call; hideLoading dismisses only the most recent one.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Whether this tab is the currently selected one. Title updates, menu changes and screen tracking only happen
     * while it is active.
     */
    var isActive = true

    /**
     * Starts visible; only hideAddMenuOption clears it, and only while the tab is active.
     */
    var showAddMenuItem = true

    companion object {
        /**
         * Adapter position scrolled to when the tab is selected, so the list restarts at its first
         * client.
         */
        private const val INITIAL_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the injected lateinit fields; the tab callbacks guard
        // against an uninjected presenter for that reason.
        Injector.obtain(this).inject(this)
        // Without this the fragment gets no onCreateOptionsMenu or onPrepareOptionsMenu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu goes into the fragment's own toolbar, which setupToolbar installs as the
        // activity's support action bar.
        binding.toolbar.inflateMenu(R.menu.menu_coach_client_list)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCoachClientListBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Releases any subscriptions the presenter still holds before the fragment goes away.
        presenter.compositeSubscription.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_add) {
            // The add item does not start the add flow; it always shows the permission warning
            // dialog through the presenter's view.
            presenter.view.showAddClientPermissionWarning()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops presenter work while the screen is not visible; onResume calls reload to start
        // loading again.
        presenter.compositeSubscription.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item's visibility follows showAddMenuItem. showAddMenuOption and
        // hideAddMenuOption change that flag and invalidate the menu so this runs again.
        menu.findItem(R.id.menu_item_add)?.isVisible = showAddMenuItem
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Clears a spinner left over from before the pause before a new load starts.
        presenter.view.hideRefreshing()
        presenter.reload()
        if (presenter.view.isTabActive()) {
            // Track the screen view while this tab is active.
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_CLIENT_LIST)
        }
        // Clear the stored client selection; the data mapper has to be injected for this.
        presenter.coachClientDataMapper
        VelratoAppBase.prefs.remove("selected_coach_client.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.apply {
            applyColors()
            applyFullWidthLayout()
            setHint(R.string.search)
            setListener(object : FixedSearchBar.Listener {
                override fun onTextChanged(query: String?) {
                    // The query is kept in the presenter model; the load-state listener later
                    // reads it to choose which empty message to show.
                    presenter.model.searchText = query
                    // Each text change reloads the list with the new query.
                    presenter.reload()
                }
            })
        }

        setupToolbar()

        binding.swipeRefresh.setOnRefreshListener {
            presenter.onSwipeToRefresh()
        }

        val layoutManager = LinearLayoutManager(activity)
        binding.coachClientList.layoutManager = layoutManager
        binding.coachClientList.itemAnimator = DefaultItemAnimator()
        coachClientAdapter = CoachClientListAdapter(false, object : CoachClientListAdapter.ItemClickListener {
            override fun onItemClicked(item: CoachClientListItem) {
                // Runs for every tap, before the freemium access check decides where the tap
                // leads.
                presenter.onClientItemClicked()
                // If we are in a freemium club, only allow access to selected clients if there are still slots
                // available for coaching. Otherwise, offer to unsubscribe the client.
                if (ClubFeatures.isFreemiumCoaching()) {
                    // Strictly greater: with maxClients 5, a total of 6 shows the unsubscribe
                    // dialog, while a total of 5 opens the client.
                    if (presenter.totalClientsAmount > presenter.coachMembership.maxClients) {
                        presenter.view.showClientOptions(item.coachClient, presenter.coachMembership.maxClients)
                    } else {
                        presenter.openClient(item.coachClient)
                    }
                } else {
                    presenter.openClient(item.coachClient)
                }
            }

            override fun onItemLongClicked(item: CoachClientListItem) {
            }
        })
        // Runs on every load state change but acts only once the source refresh has finished.
        coachClientAdapter.addLoadStateListener { state ->
            if (state.source.refresh is LoadState.NotLoading) {
                // Counts as empty only when no further pages exist and the adapter holds no items,
                // e.g. a first page with zero rows.
                if (state.append.endOfPaginationReached &&
                    coachClientAdapter.itemCount < 1
                ) {
                    val searchText = presenter.model.searchText
                    // A null or empty query shows the no-clients message; any other query shows
                    // the no-search-results message.
                    if (!searchText.isNullOrEmpty()) {
                        presenter.view.showNoSearchResults()
                    } else {
                        presenter.view.showNoClients()
                    }

                    presenter.view.hideClientList()
                    // Returning here keeps the list hidden instead of falling through to
                    // showClientList.
                    return@addLoadStateListener
                }
                // A non-empty list, or one that may still append pages, replaces the empty state.
                presenter.view.hideEmptyState()
                presenter.view.showClientList()
            }
        }
        binding.coachClientList.adapter = coachClientAdapter

        binding.fabExtended.apply {
            setIconResource(R.drawable.fab_add)

            // The extended button leaves the choice of add flow to the presenter.
            UIExtensionsUtils.setOnClick(this) {
                presenter.onExtendedAddClientClicked()
            }
        }

        binding.fabItemAdd.apply {
            UIExtensionsUtils.setOnClick(this) {
                presenter.onFabItemAddClientClicked()
                // The fab menu is collapsed after each choice so it is not left open over the
                // list.
                binding.fabCollapsed.close(true)
            }
        }

        binding.fabItemAddFromContacts.apply {
            UIExtensionsUtils.setOnClick(this) {
                presenter.onFabItemAddClientFromContactsClicked()
                binding.fabCollapsed.close(true)
            }
        }

        // Bound last so every presenter callback finds the binding, adapter and listeners already
        // set up.
        presenter.bindView(this)
    }

    override fun showAddClientFab() {
        UIExtensionsUtils.show(binding.fabCollapsed)
    }

    fun setupToolbar() {
        // The fragment may be detached, in which case there is no activity to host the toolbar.
        if (activity != null) {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(binding.toolbar)
            val actionBar = activity.supportActionBar
            actionBar?.setTitle(R.string.clients)
            UIExtensionsUtils.bindToolbarElevation(binding.coachClientList, binding.toolbar)
        }
    }

    override fun showClientLimitReached(clientLimit: Int) {
        // A ViewStub can only be inflated once, so the first call inflates and keeps the view and
        // later calls just show it.
        if (!::maxAmountOfClientsNotice.isInitialized) {
            val inflatedNotice = binding.noticeStub.inflate()
            UIExtensionsUtils.show(inflatedNotice)
            maxAmountOfClientsNotice = inflatedNotice as TextView
        } else {
            UIExtensionsUtils.show(maxAmountOfClientsNotice)
        }

        // Text is set on every call so a changed limit is always reflected.
        maxAmountOfClientsNotice.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, clientLimit)
    }

    override fun hideLimitWarning() {
        // If the notice was never inflated there is nothing to hide.
        if (::maxAmountOfClientsNotice.isInitialized) {
            UIExtensionsUtils.hide(maxAmountOfClientsNotice)
        }
    }

    override fun setBadgeText(title: String) {
        // Not used in the client list.
    }

    override fun hideAddClientButtons() {
        UIExtensionsUtils.hide(binding.fabCollapsed)
    }

    /**
     * Left, top and right padding use keyline1 while the bottom uses the given dimension, lifting
     * the fab menu above the upgrade button; bringToFront keeps it drawn over that button.
     */
    fun applyFabBottomPadding(@DimenRes verticalPaddingDimen: Int) {
        val vertical = this.resources.getDimension(verticalPaddingDimen).toInt()
        val horizontal = this.resources.getDimension(R.dimen.keyline1).toInt()
        binding.fabCollapsed.setPadding(horizontal, horizontal, horizontal, vertical)
        binding.fabCollapsed.bringToFront()
    }

    override fun showUpgradePrompt() {
        // First call inflates the stub, pins the button to the parent's bottom with keyline1
        // margins on all sides and raises the fab padding; later calls only re-show it.
        if (!::freemiumUpgradeButton.isInitialized) {
            freemiumUpgradeButton = binding.upgradeButtonStub.inflate()
            freemiumUpgradeButton.apply {
                UIExtensionsUtils.show(this)
                val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val keyline1 = this@CoachHomeClientListFragment.resources.getDimension(R.dimen.keyline1).toInt()
                lp.setMargins(keyline1, keyline1, keyline1, keyline1)
                this.layoutParams = lp
                applyFabBottomPadding(R.dimen.fab_above_freemium_button)
                setOnClickListener {
                    showUpgradeToDiamond()
                }
            }
        } else {
            applyFabBottomPadding(R.dimen.fab_above_freemium_button)
            UIExtensionsUtils.show(freemiumUpgradeButton)
        }
    }

    override fun hideUpgradePrompt() {
        if (::freemiumUpgradeButton.isInitialized) {
            // Restores the normal keyline1 bottom padding once the button below the fabs is gone.
            applyFabBottomPadding(R.dimen.keyline1)
            UIExtensionsUtils.hide(freemiumUpgradeButton)
        }
    }

    override fun showClients(lifecycle: Lifecycle, pagingData: PagingData<CoachClientListItem>) {
        // The adapter's load-state listener in onViewCreated reacts to the loads this data
        // triggers.
        coachClientAdapter.submitData(lifecycle, pagingData)
    }

    override fun showTotalClientsAmount(clientsAmount: Int) {
        // Skipped when detached or inactive so a background tab does not overwrite another tab's
        // title.
        if (activity != null && isActive) {
            // Installs this fragment's toolbar as the support action bar again before the title is
            // set on it.
            setupToolbar()
            var title = resources.getString(R.string.clients)
            // With 12 clients the title becomes the clients string followed by " (12)"; with 0 no
            // count is appended.
            if (clientsAmount > 0) {
                title += " (" + clientsAmount + ")"
            }
            val activity = activity as AppCompatActivity
            activity.supportActionBar!!.setTitle(title)
        }
    }

    override fun isTabActive(): Boolean = isActive

    override fun showSearchBar() {
        UIExtensionsUtils.show(binding.searchBar)
    }

    override fun hideEmptyState() {
        UIExtensionsUtils.hide(binding.noContent)
    }

    override fun showNoClients() {
        showNoContent(R.drawable.ic_person_toned, getString(R.string.coach_no_clients))
        binding.noContent.refresh()
    }

    override fun hideRefreshing() {
        binding.swipeRefresh?.isRefreshing = false
    }

    override fun hideAddClientButton() {
        UIExtensionsUtils.hide(binding.fabExtended)
    }

    override fun showAddClientButton() {
        UIExtensionsUtils.show(binding.fabExtended)
    }

    override fun showDiamondLimitReached() {
        dialogFactory.createMessageDialog(R.string.warning_limit_clients_reached).show()
    }

    override fun showAddClientPermissionWarning() {
        dialogFactory.createMessageDialog(R.string.permission_warning_add_client).show()
    }

    override fun showUnsubscribeError() {
        dialogFactory.createMessageDialog(R.string.signuplogin_error_network_message).show()
    }

    override fun showAddMenuOption() {
        // Ignored while detached or inactive, so the flag and menu change only for the visible
        // tab.
        if (activity != null && isActive) {
            showAddMenuItem = true
            val activity = activity as AppCompatActivity
            activity.invalidateOptionsMenu()
        }
    }

    override fun showLoading() {
        // A new dialog is made on every call, tinted with the injected accent color and not
        // cancelable by the user.
        loadingDialog = activity?.let { LoadingDialog(it, R.string.please_wait) }
        loadingDialog!!.progressColor = accent.getColor()
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    override fun showClientList() {
        UIExtensionsUtils.show(binding.coachClientList)
    }

    override fun hideClientList() {
        UIExtensionsUtils.hide(binding.coachClientList)
    }

    override fun openAddClientScreen() {
        dialogFactory.createListDialog(
            resources.getStringArray(R.array.add_client_options).toList(),
            {
                // Index 0 of the options array runs the plain add flow and index 1 the
                // add-from-contacts flow; any other index does nothing.
                when (it) {
                    0 -> presenter.onFabItemAddClientClicked()
                    1 -> presenter.onFabItemAddClientFromContactsClicked()
                }
            },
            null
        ).show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Shows a dialog that offers to unsubscribe the client because the client limit has been reached.
     */
    override fun showClientOptions(client: CoachClient, maxClients: Int) {
        val clientLimitMessage = resources.getString(R.string.freemium_warning_max_clients, maxClients.toString())
        val unsubscribeMessage = resources.getString(R.string.want_to_unsubscribe, client.fullName)
        // The two sentences are joined with a single space into one prompt message.
        val fullMessage = "$clientLimitMessage $unsubscribeMessage"

        val dialog = dialogFactory.createPromptDialog(fullMessage, R.string.unsubscribe, null)

        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(okDialog: Dialog?) {
                // The unsubscribe request goes to the presenter; the dialog is dismissed on either
                // button.
                presenter.onUnsubscribeClientClicked(client)
                okDialog?.dismiss()
            }

            override fun onCancelClicked(cancelDialog: Dialog?) {
                cancelDialog?.dismiss()
            }
        }
        dialog.show()
    }

    override fun hideSearchBar() {
        UIExtensionsUtils.hide(binding.searchBar)
    }

    override fun hasSearchBar(): Boolean {
        return binding.searchBar != null
    }

    override fun hideAddMenuOption() {
        if (activity != null && isActive) {
            showAddMenuItem = false
            val activity = activity as AppCompatActivity
            activity.invalidateOptionsMenu()
        }
    }

    override fun showUpgradeToDiamond() {
        // Shown only while attached to an activity.
        activity?.supportFragmentManager?.let {
            dialogUpgradeMembership.show(it, "")
        }
    }

    override fun onTabSelected() {
        // Selecting the tab marks it active and returns the list to the top.
        isActive = true
        binding.coachClientList.scrollToPosition(INITIAL_POSITION)
    }

    override fun onTabReselected() {
        isActive = true
        // Guards against tab callbacks that arrive before injection in onCreate.
        if (::presenter.isInitialized) {
            // Reloads the count so the toolbar title is rebuilt for the re-selected tab.
            presenter.loadTotalClientsAmount()
            if (presenter.view.isTabActive()) {
                // Track the screen view again as the tab was re-selected.
                presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_CLIENT_LIST)
            }
        }
    }

    override fun onTabUnselected() {
        if (::presenter.isInitialized) {
            // The fab menu is closed before the tab is marked inactive.
            presenter.view.closeFabMenu()
        }
        isActive = false
    }

    fun showNoContent(@DrawableRes imageRes: Int, message: String) {
        // Sets the message and image, then makes the empty-state view visible; callers refresh it
        // afterwards.
        binding.noContent?.setContent(message, imageRes)
        binding.noContent?.visibility = View.VISIBLE
    }

    override fun onItemClicked() {
        // Not used in the client list.
    }

    override fun onItemLongClicked() {
        // Not used in the client list.
    }

    override fun closeFabMenu() {
        // Unlike the item taps, which pass true, this collapses the menu with false.
        binding.fabCollapsed.close(false)
    }

    override fun showNoSearchResults() {
        // Uses a different image and message from showNoClients so an empty search is told apart
        // from having no clients.
        showNoContent(R.drawable.ic_no_search_results, resources.getString(R.string.no_content_coach_clients))
        binding.noContent.refresh()
    }
}
