/*
 * Loads group search results page by page and pushes them to a View. addNextPage runs the API call
 * in presenterScope with searchQuery and the user's club id, maps the response to Group models and
 * hands them to renderGroups. renderGroups filters them, hides the loader, and then either
 * replaces or appends the list depending on the page. setView must be called before addNextPage,
 * since view is lateinit and both the success and failure paths use it.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.presenter

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.response.GroupApiResponse
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.groupsearch.model.SearchGroupsItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response
import rx.subscriptions.CompositeSubscription

class SearchGroupsPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var apiClient: RetrofitApiClient

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var groupMapper: GroupMapper

    @Inject
    lateinit var searchGroupsBus: SearchGroupsBus

    private val subscriptions = CompositeSubscription()
    private lateinit var view: View

    /**
     * This may be null and is passed to the search call unchanged.
     */
    var searchQuery: String? = null

    fun setView(view: View) {
        this.view = view
    }

    fun addNextPage(page: Int) {
        presenterScope.launch {
            try {
                // 30 groups per page
                val apiResponse: Response<GroupApiResponse> = apiClient.getGroupApiClient().searchGroup(
                        searchQuery,
                        30,
                        page,
                        userDetails.clubId,
                        userDetails.clubId)

                // A null body or a null result throws here and lands in the catch below, the same
                // as a network failure.
                val groups = groupMapper.fromJsonModels(apiResponse.body()!!.result!!) as ArrayList<Group>

                renderGroups(this@SearchGroupsPresenter, groups, page)
            } catch (e: Throwable) {
                Logger.log(e)
                view.hideLoader()
                // Only a failed first page swaps the list for the empty state; a failed later page
                // just hides the loader and keeps the rows already shown.
                if (page == 1) {
                    view.showEmptyState()
                    view.hideList()
                }
            }
        }
    }

    interface View {
        fun isShowingMyGroups(): Boolean
        fun appendGroups(groups: List<SearchGroupsItem>)
        fun showGroups(groups: List<SearchGroupsItem>)
        fun showList()
        fun showEmptyState()
        fun showError()
        fun hideLoader()
        fun hideList()
        fun hideEmptyState()
    }

    companion object {

        /**
         * In my-groups mode only groups where the user is a member and approved are kept;
         * otherwise all of them are kept. Page 1 replaces the list, or shows the empty state if
         * nothing survived filtering, while any later page appends, even an empty list. For
         * example, page 1 in my-groups mode with three groups, none of them an approved
         * membership, shows the empty state.
         */
        private fun renderGroups(presenter: SearchGroupsPresenter, groups: ArrayList<Group>, page: Int) {
            val groupItems = ArrayList<SearchGroupsItem>()
            val view = presenter.view
            val isShowingMyGroups = view.isShowingMyGroups()
            for (group in groups) {
                if (isShowingMyGroups) {
                    if (group.isMember() && group.isApproved) {
                        groupItems.add(SearchGroupsItem(group.id, group.name, group.avatarUrl, group.memberCount))
                    }
                } else {
                    groupItems.add(SearchGroupsItem(group.id, group.name, group.avatarUrl, group.memberCount))
                }
            }
            view.hideLoader()

            if (page == 1) {
                if (groupItems.isEmpty()) {
                    view.showEmptyState()
                    view.hideList()
                } else {
                    view.hideEmptyState()
                    view.showList()
                    view.showGroups(groupItems)
                }
            } else {
                view.appendGroups(groupItems)
            }
        }
    }
}
