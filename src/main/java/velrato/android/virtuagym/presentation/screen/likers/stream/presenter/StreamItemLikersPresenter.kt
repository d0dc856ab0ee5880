package velrato.android.virtuagym.presentation.screen.likers.stream.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItem
import velrato.android.virtuagym.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.virtuagym.presentation.screen.userlist.model.toUserListItems
import velrato.android.virtuagym.presentation.screen.userlist.presenter.UserListPresenter
import javax.inject.Inject

/**
 * The users who liked a post. The server sends all likers at once, so page 1 holds them all and
 * later pages are empty. A post that came from a message has its likes on that message.
 */
class StreamItemLikersPresenter @Inject constructor() : UserListPresenter<UserListPresenter.View>() {

    @Inject
    lateinit var userListItemMapper: UserListItemMapper
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var userCompactApiRepository: UserCompactApiRepository

    lateinit var socialUpdate: SocialUpdate

    override suspend fun fetchPage(page: Int, pageSize: Int): ApiResult<List<UserListItem>> {
        if (page > 1) return ApiResult.Success(emptyList())
        val result = if (socialUpdate.isDerivedFromMessage()) {
            userCompactApiRepository.getMessageLikers(socialUpdate.messageId ?: socialUpdate.remoteId)
        } else {
            userCompactApiRepository.getUpdateLikers(socialUpdate.remoteId)
        }
        return result.toUserListItems()
    }
}
