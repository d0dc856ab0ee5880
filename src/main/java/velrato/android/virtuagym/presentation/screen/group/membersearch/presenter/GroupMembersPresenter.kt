/*
 * Supplies a group's members to the paged user list of UserListPresenter. Each fetchPage call asks
 * the API for one page and converts the result to list items.
 */
package velrato.android.virtuagym.presentation.screen.group.membersearch.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.model.toUserListItems
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject

/** The members of a group, a page at a time. */
class GroupMembersPresenter @Inject constructor() : UserListPresenter<UserListPresenter.View>() {

    @Inject
    lateinit var userListItemMapper: UserListItemMapper
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var userCompactApiRepository: UserCompactApiRepository

    /** The group whose members are listed. */
    var groupId = 0

    /**
     * Reads groupId on every call; GroupMembersActivity sets it from the intent's Group before
     * attaching the view, and 0 stands when no group was passed.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): ApiResult<List<UserListItem>> =
        userCompactApiRepository.getGroupMembers(groupId, page, pageSize).toUserListItems()
}
