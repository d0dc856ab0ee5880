package velrato.android.virtuagym.presentation.screen.userlist.model

import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.usercompact.UserCompact

/** A page of compact users as the rows of a user list; an error or loading result passes through. */
fun ApiResult<List<UserCompact>>.toUserListItems(): ApiResult<List<UserListItem>> = when (this) {
    is ApiResult.Success -> ApiResult.Success(UserListItemMapper.toUserListItems(data))
    is ApiResult.Error -> this
    ApiResult.Loading -> ApiResult.Loading
}
