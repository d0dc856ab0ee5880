/*
 * Abstract base screen that shows a paged list of users; subclasses supply the presenter, the
 * title and the empty-state text. The presenter drives it through the view callbacks: setUsers
 * replaces the adapter contents, appendUsers adds a page, and the loader, no-content and list
 * methods switch what is visible. When the pagination handler asks for a next page, its page
 * number goes to the presenter. Click subscriptions exist only between onResume and onPause.
 */
package velrato.android.virtuagym.presentation.screen.userlist.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.alignBelowToolbar
import velrato.android.common.extensions.applyNavigationBarInsets
import velrato.android.common.extensions.applyStatusBarInsets
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityUserSearchBinding

abstract class UsersListActivity : BaseActivity(), UserListPresenter.View {

    abstract val presenter: UserListPresenter<*>
    @get:StringRes
    abstract val titleRes: Int
    @get:StringRes
    abstract val errorMessageRes: Int

    /**
     * Read only once, when the pagination handler is built in onCreate, so changing it afterwards
     * does not reach the handler.
     */
    private var pageSize: Int = 30

    /**
     * Set in onCreate, so showPageLoader must not be called before onCreate has run.
     */
    private lateinit var paginationHandler: RecyclerViewPaginationHandler
    private val binding by viewBinding(ActivityUserSearchBinding::inflate)
    /**
     * Created in onCreate; appendUsers and setUsers rely on it being assigned first.
     */
    private lateinit var adapter: UserListItemAdapter

    override fun showNoNetwork() {
        binding.noContent.setMessage(null, R.string.error_no_network_connection)
        binding.noContent.visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
        // Runs on every call to finish, so any path that closes the screen uses the same exit
        // animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setTitle(titleRes)
        displayBackArrow(binding.toolbar)
        binding.toolbar.applyStatusBarInsets()
        binding.list.alignBelowToolbar(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager
        adapter = UserListItemAdapter()
        binding.list.adapter = adapter
        paginationHandler = RecyclerViewPaginationHandler(binding.list, layoutManager, pageSize)
        // The handler passes in the page number to load, and the presenter decides how to fetch
        // that page.
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(nextPageNumber: Int) {
                presenter.addNextPage(nextPageNumber)
            }
        })
        binding.list.applyNavigationBarInsets()
    }

    override fun onPause() {
        super.onPause()
        // Clearing here pairs with onResume adding the subscription again, so clicks are not
        // handled while paused and repeated resumes do not stack subscriptions.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        val userListPresenter = presenter
        // Forward clicked list items to the presenter while the screen is visible
        userListPresenter.subscriptions.add(
            userListPresenter.userListBus.subscribeToUserListItemClicked { item: UserListItem ->
                userListPresenter.onActionTapped(item)
            }
        )
        // Runs after the click subscription is in place and again on every resume.
        userListPresenter.onViewReady()
    }

    override fun showEmptyMessage() {
        binding.noContent.setMessage(null, errorMessageRes)
        binding.noContent.visibility = View.VISIBLE
    }

    override fun showPageLoader() {
        paginationHandler.showPageLoader()
    }

    override fun getPageSize() {}

    override fun appendUsers(items: List<UserListItem>) {
        val originalLength = adapter.items.size
        val newLength = items.size
        adapter.items.addAll(items)
        // Only the new range is reported: with 30 items shown and 30 arriving, positions 30 to 59
        // are announced as inserted.
        adapter.notifyItemRangeInserted(originalLength, newLength)
    }

    override fun setUsers(users: List<UserListItem>) {
        // A mutable copy lets appendUsers add to it later; the whole list is replaced, so a full
        // refresh is signalled.
        adapter.items = users.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun hideNoContent() {
        binding.noContent.hide()
    }

    override fun showContent() {
        binding.list.show()
    }

    override fun hideContent() {
        binding.list.hide()
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    companion object
}
