/*
 * Drives the coach's client list screen. It binds a view, streams paged client items to it, and
 * recounts clients to decide which add-client controls, search bar, limit warnings and upgrade
 * prompts are shown. reload is the hub: it refreshes the coach membership, recounts clients and
 * invalidates the paging source. It runs after a successful full sync and after a client is
 * unsubscribed. The add-client actions go through runIfWithinLimit, which reads the
 * totalClientsAmount and coachMembership left by the last reload, so reload must run before any
 * add action. Rx work is held in compositeSubscription, and coroutine work runs in lifecycleScope.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.clients.presenter

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.cachedIn
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.observeWorkStateOptional
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.clients.model.CoachClientListModel
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import rx.subscriptions.CompositeSubscription

class CoachHomeClientListPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var model: CoachClientListModel

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor

    @Inject
    lateinit var coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var contactRetriever: ContactRetriever

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * lateinit, so bindView must run before any method that calls the view, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    interface View {
        fun showClientList()
        fun hideLoading()
        fun showLoading()
        fun showClients(lc: Lifecycle, pagingData: PagingData<CoachClientListItem>)
        fun showAddClientButton()
        fun hideAddClientButtons()
        fun showClientOptions(client: CoachClient, position: Int)
        fun hideAddMenuOption()
        fun hideAddClientButton()
        fun showAddClientPermissionWarning()
        fun showAddClientFab()
        fun closeFabMenu()
        fun showNoClients()
        fun showNoSearchResults()
        fun hideClientList()
        fun hideLimitWarning()
        fun showUpgradePrompt()
        fun hideUpgradePrompt()
        fun showDiamondLimitReached()
        fun showUpgradeToDiamond()
        fun hideEmptyState()
        fun showSearchBar()
        fun isTabActive(): Boolean
        fun showAddMenuOption()
        fun hasSearchBar(): Boolean
        fun hideRefreshing()
        fun openAddClientScreen()
        fun showUnsubscribeError()
        fun showTotalClientsAmount(amount: Int)
        fun showClientLimitReached(limit: Int)
        fun hideSearchBar()
    }

    /**
     * Written only by loadTotalClientsAmount and stays 0 until the first count completes, so
     * runIfWithinLimit treats the coach as having no clients before then.
     */
    var totalClientsAmount = 0

    val compositeSubscription = CompositeSubscription()
    /**
     * Set only in reload, so reading it before the first reload throws.
     */
    lateinit var coachMembership: CoachMembership

    /**
     * The view is touched only when hasSearchBar() is true; otherwise the refreshing indicator is
     * left as it is. On success, reload's count also sets search bar visibility, so the final
     * state depends on which call runs last.
     */
    fun onSwipeToRefresh() {
        syncWorkerManager.startSync(FitnessSyncWorkerType.FULL_SYNC.type)
            .observeWorkStateOptional(
                onSuccess = {
                    if (view.hasSearchBar()) {
                        view.hideRefreshing()
                        reload()
                        view.showSearchBar()
                    }
                },
                onFailure = {
                    if (view.hasSearchBar()) view.hideRefreshing()
                }
            )
    }

    /**
     * Loading is shown before the request, and both outcomes hide it. Success reloads so the count
     * and the paged list drop the client; failure only shows an error.
     */
    fun onUnsubscribeClientClicked(coachClient: CoachClient) {
        view.showLoading()
        compositeSubscription.add(
            coachClientUnsubscribeInteractor.unsubscribeCoachClient(coachClient)
                .subscribe(
                    {
                        view.hideLoading()
                        reload()
                    },
                    {
                        view.hideLoading()
                        view.showUnsubscribeError()
                    }
                )
        )
    }

    fun bindView(view: View) {
        this.view = view
        // launchWhenCreated waits until the lifecycle is at least CREATED. cachedIn shares the
        // paged data within lifecycleScope, and collectLatest drops work on an older PagingData
        // when a newer one arrives after an invalidate.
        lifecycleScope.launchWhenCreated {
            model.getClientsFlow()
                .cachedIn(lifecycleScope)
                .collectLatest {
                    this@CoachHomeClientListPresenter.view.showClients(lifecycle, it)
                }
        }
    }

    /** Reloads the list and the client count, as a pull to refresh asks. */
    fun loadData() = reload()

    /** A client picked from the list closes the add menu first. */
    fun onClientItemClicked() = view.closeFabMenu()

    fun openClient(client: CoachClient) {
        // The client is recorded on the model's mapper before navigation, so the selection is
        // already stored when the detail screen opens.
        model.coachClientDataMapper.selectClient(client)
        navigator.openClientDetail(false)
    }

    fun reload() {
        coachMembership = coachMembershipInteractor.getCoachMembership()
        loadTotalClientsAmount()
        // Invalidating the current source makes paging build a new one, so getClientsFlow emits
        // fresh data that reaches showClients.
        model.pagingSource.invalidate()
    }

    fun loadTotalClientsAmount() {
        lifecycleScope.launch {
            // The count is stored before any view call, so every check below and later add actions
            // use the same number.
            totalClientsAmount = model.coachClientRepository.countClients(model.userDetails.getUserId())
            view.showTotalClientsAmount(totalClientsAmount)

            if (clubFeatures.isFreemiumCoaching) {
                // The test is strictly greater. With a limit of 5, five clients hide the warning
                // and six show showClientLimitReached(5), while runIfWithinLimit already blocks
                // adding at five.
                if (totalClientsAmount > coachMembership.clientLimit) {
                    view.showClientLimitReached(coachMembership.clientLimit)

                } else {
                    view.hideLimitWarning()
                }
            }

            // The prompt appears only for a freemium club, a FREE membership and at least one
            // client; every other case hides it, including clubs that are not freemium.
            if (clubFeatures.isFreemiumCoaching &&
                coachMembership.type == CoachMembership.Type.FREE &&
                totalClientsAmount > 0
            ) {
                view.showUpgradePrompt()
            } else {
                view.hideUpgradePrompt()
            }

            val canCreate = memberPermissionsRepository.hasPermission(MemberPermissionsOption.CREATE_MEMBER)

            // Branch order matters, because canCreate with clients must be tested before canCreate
            // alone. For example, create permission with 0 clients hides the add buttons and the
            // search bar, while no permission with 3 clients shows the add button, the search bar
            // and the add menu option.
            when {
                canCreate && totalClientsAmount > 0 -> {
                    view.showAddClientButton()
                    view.showSearchBar()
                    view.showAddClientFab()
                    view.hideAddMenuOption()
                }

                canCreate -> {
                    view.hideAddClientButtons()
                    view.hideSearchBar()
                    view.hideAddClientButton()
                    view.hideAddMenuOption()
                }

                totalClientsAmount > 0 -> {
                    view.hideAddClientButtons()
                    view.showAddClientButton()
                    view.showSearchBar()
                    view.showAddMenuOption()
                }

                else -> {
                    view.hideAddClientButtons()
                    view.showAddClientButton()
                    view.hideSearchBar()
                    view.showAddMenuOption()
                }
            }
        }
    }

    // Runs the action only while the coach's membership still allows adding clients.
    fun runIfWithinLimit(func: () -> Unit) {
        // For example, in a freemium club with limit 10 and 10 clients, a DIAMOND member sees
        // showDiamondLimitReached and anyone else sees showUpgradeToDiamond, and func is not run.
        // Outside freemium, func always runs.
        if (clubFeatures.isFreemiumCoaching && totalClientsAmount >= coachMembership.clientLimit) {
            if (coachMembership.type == CoachMembership.Type.DIAMOND) {
                view.showDiamondLimitReached()
            } else {
                view.showUpgradeToDiamond()
            }
        } else if (clubFeatures.isFreemiumCoaching && totalClientsAmount >= coachMembership.clientLimit) {
            view.showDiamondLimitReached()
        } else {
            func()
        }
    }

    fun onFromContactsItemOptionPicked() {
        // If READ_CONTACTS is granted, the system contact picker opens for a result. If it is
        // denied, the plain add-client screen opens with no details.
        permissionRequester.requestPermissions(
            { permission ->
                if (permission.isGranted()) {
                    navigator.startActivityForResult(
                        Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                        13,
                        null
                    )
                } else {
                    navigator.openAddClient(null)
                }
            },
            Manifest.permission.READ_CONTACTS
        )
        // Tracked once the request has been made, whatever the permission result turns out to be.
        analyticsInteractor.track(AnalyticsEvent.ACTION_IMPORT_NEW_CLIENT_ATTEMPTED)
    }

    /**
     * Fetches the details of the picked contact and opens add-client prefilled with them. Only the
     * success path is handled here.
     */
    fun onContactPicked(uri: Uri) {
        compositeSubscription.add(
            contactRetriever
                .getContactDetails(uri)
                .applySchedulers()
                .subscribeOnSuccess { details ->
                    navigator.openAddClient(details)
                }
        )
    }

    fun onExtendedAddClientClicked() {
        // The extended button opens the screen through the view, while the fab item below opens it
        // through the navigator and also tracks analytics; both run only within the limit.
        runIfWithinLimit {
            view.openAddClientScreen()
        }
    }

    fun onFabItemAddClientClicked() {
        runIfWithinLimit {
            navigator.openAddClient(null)
            analyticsInteractor.track(AnalyticsEvent.ACTION_ADD_NEW_CLIENT_ATTEMPTED)
        }
    }

    fun onFabItemAddClientFromContactsClicked() {
        runIfWithinLimit {
            // The contacts option passes the same limit check first, then enters the permission
            // flow above.
            onFromContactsItemOptionPicked()
        }
    }
}
