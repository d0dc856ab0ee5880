package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model

import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The user search screen: the query and page reached, the users found (or, when picking a post
 * recipient, the user's followings and the ones the query keeps), the last request's result and
 * why nothing is listed.
 */
data class SearchUsersState(
    val query: String,
    val page: Int,
    val users: List<UserCompact>,
    val filteredUsers: List<UserCompact>,
    val result: ApiResult<List<UserCompact>>?,
    val showFollowings: Boolean,
    val hasScrolled: Boolean,
    val emptyStateReason: EmptyStateReason,
) {

    /** Why the list is replaced by an empty state, with its text and icon (none for NONE). */
    enum class EmptyStateReason(val textResId: Int?, val iconResId: Int?) {
        NONE(null, null),
        NO_INTERNET(R.string.no_internet_connection, R.drawable.ic_no_network_empty_state),
        NO_USER_FOUND(R.string.no_results, R.drawable.ic_no_search_results),
        QUERY_TOO_SHORT(R.string.search_query_too_short, R.drawable.ic_search_new),
    }

    val apiResult: ApiResult<List<UserCompact>>?
        get() = result

    /** Picking a post recipient: a tap returns the user instead of opening the profile. */
    val showSearchResults: Boolean
        get() = showFollowings

    /** The followings the query keeps. */
    val searchResults: List<UserCompact>
        get() = filteredUsers

    /** The users the search found. */
    val suggestedUsers: List<UserCompact>
        get() = users

    companion object {
        val initial = SearchUsersState(
            query = "",
            page = 0,
            users = emptyList(),
            filteredUsers = emptyList(),
            result = null,
            showFollowings = false,
            hasScrolled = false,
            emptyStateReason = EmptyStateReason.NONE,
        )
    }
}
