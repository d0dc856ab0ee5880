/*
 * Supplies the users that userId follows to the paged user list of UserListPresenter. Each
 * fetchPage call asks the API for one page of followings and converts the result to list items.
 */
package velrato.android.virtuagym.presentation.screen.following.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.model.toUserListItems
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject

/** The users a user follows; the profile passes that user's id as extra_remote_group_id. */
class UserFollowingsPresenter @Inject constructor() : UserListPresenter<UserListPresenter.View>() {

    @Inject
    lateinit var userListItemMapper: UserListItemMapper
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var userCompactApiRepository: UserCompactApiRepository

    /** The user whose followings are listed. */
    var userId = 0

    /**
     * Reads userId on every call; UserFollowingsActivity sets it before attaching the view, and 0
     * is passed on as it is when it was never set.
     */
    override suspend fun fetchPage(page: Int, pageSize: Int): ApiResult<List<UserListItem>> =
        userCompactApiRepository.getFollowings(userId, page, pageSize).toUserListItems()
}
