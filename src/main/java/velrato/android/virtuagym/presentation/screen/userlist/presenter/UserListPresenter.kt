/*
 * Drives the paged user list. attachView stores the view and either shows the loaders and requests
 * page 1, or shows the no-network state when offline. addNextPage runs fetchPage in the presenter
 * scope with a page size of 30. It then sends the outcome to the view, setting rows for page 1 and
 * appending them for later pages. Subclasses supply fetchPage. The injected fields and the view
 * are lateinit, so they must be set before any page loads.
 */
package velrato.android.virtuagym.presentation.screen.userlist.presenter

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.userlist.UserListBus
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem

import javax.inject.Inject

import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

open class UserListPresenter<P : UserListPresenter.View> : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var networkDetector: NetworkDetector
    @Inject
    lateinit var userListBus: UserListBus

    val subscriptions: CompositeSubscription = CompositeSubscription()
    lateinit var view: P

    fun attachView(view: P) {
        this.view = view
        if (networkDetector.isConnected()) {
            view.showLoader()
            this.view.showPageLoader()
            addNextPage(1)
        } else {
            view.showNoNetwork()
        }
    }

    /**
     * Page 1 counts as a fresh load: an empty result or an error switches to the empty message.
     * From page 2 on, results are appended even when empty, and errors leave the current rows as
     * they are.
     */
    fun addNextPage(page: Int) {
        presenterScope.launch {
            view.getPageSize()
            when (val result = fetchPage(page, 30)) {
                is ApiResult.Success -> {
                    val users = result.data as List<UserListItem>

                    when (page) {
                        1 -> when {
                            users.isEmpty() -> showEmptyState()
                            else -> {
                                with(view) {
                                    hideLoader()
                                    // setUsers replaces the old rows, so a reload of page 1 does
                                    // not duplicate them.
                                    hideNoContent()
                                    showContent()
                                    setUsers(users)
                                }
                            }
                        }
                        else -> view.appendUsers(users)
                    }
                }
                is ApiResult.Error -> {
                    result.exception
                    if (page == 1) showEmptyState()
                }
                // A Loading result, which the base fetchPage always returns, leaves the view
                // unchanged, so the loaders shown by attachView stay up.
                ApiResult.Loading -> Unit
            }
        }
    }

    open fun onViewReady() {}

    /** A tapped row opens that user's profile. */
    open fun onActionTapped(item: UserListItem) {
        navigator.openUserProfile(item.userId)
    }

    /**
     * Hides the loader and the list together so the empty message is all that remains on screen.
     */
    fun showEmptyState() {
        view.apply {
            hideLoader()
            hideContent()
            showEmptyMessage()
        }
    }

    // Subclasses load the requested page; the base implementation only reports loading.
    open suspend fun fetchPage(page: Int, pageSize: Int): ApiResult<List<UserListItem>> = ApiResult.Loading

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showContent()
        fun showNoNetwork()
        fun getPageSize()
        fun hideContent()
        fun hideNoContent()
        fun showEmptyMessage()
        fun showPageLoader()
        fun setUsers(users: List<UserListItem>)
        fun appendUsers(users: List<UserListItem>)
    }
}
