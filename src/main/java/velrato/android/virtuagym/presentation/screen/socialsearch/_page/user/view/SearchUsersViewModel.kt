/*
 * Keeps the user-search state in a MutableStateFlow that the screen observes, and updates it for
 * new queries and for paging. There are two modes, chosen by showFollowings. In followings mode,
 * queries only filter the already loaded users list locally. In search mode, a query of at least
 * three characters fetches page 1 of 30 users and replaces both lists. loadNextPage appends the
 * next page of 30 to users in either mode, and emptyStateReason tells the screen which empty
 * message to show.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view

import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState.EmptyStateReason.NONE
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState.EmptyStateReason.NO_INTERNET
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState.EmptyStateReason.NO_USER_FOUND
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState.EmptyStateReason.QUERY_TOO_SHORT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SearchUsersViewModel(
    initialState: SearchUsersState,
    private val userCompactApiRepository: UserCompactApiRepository,
    val navigator: Navigator,
    val networkDetector: NetworkDetector,
    val activity: SearchUsersActivity,
    private val userDetails: UserDetails,
) : BaseViewModel<SearchUsersState>(aggregatorState = MutableStateFlow(value = initialState)) {

    /**
     * Returns early in followings mode after a local filter, so the network branch below only ever
     * runs for search mode.
     */
    suspend fun loadUsers(query: String) {
        with(receiver = state.value) {
            if (showFollowings) {
                // Followings are already loaded, so they are filtered locally
                val filteredUsers = users.filter { compactUser ->
                    compactUser.name.lowercase().contains(query.lowercase())
                }
                // Connectivity is checked before the match count, so an offline device reports
                // NO_INTERNET even when local matches exist. Example: query "AN" matches "Anna"
                // because both sides are lowercased.
                val emptyStateMessageType = when {
                    !networkDetector.isConnected() -> NO_INTERNET
                    filteredUsers.isEmpty() -> NO_USER_FOUND
                    else -> NONE
                }
                state.value = state.value.copy(
                    query = query,
                    filteredUsers = filteredUsers,
                    emptyStateReason = emptyStateMessageType
                )
                return
            }

            // The connectivity check and the repository call run on the IO dispatcher; offline,
            // only the empty reason changes, and the previous lists and query stay as they were.
            withContext(context = Dispatchers.IO) {
                if (!networkDetector.isConnected()) {
                    updateEmptyState(SearchUsersState.EmptyStateReason.NO_INTERNET)
                    return@withContext
                }

                // Example: "ab" has 2 characters, so it records the query and QUERY_TOO_SHORT
                // without a request and keeps the earlier results.
                if (query.length < 3 && !state.value.showFollowings) {
                    state.value = state.value.copy(query = query, emptyStateReason = QUERY_TOO_SHORT)
                    return@withContext
                }

                // Set before the request so the screen can show progress while the call is in
                // flight.
                state.value = state.value.copy(result = ApiResult.Loading)

                val result = if (!state.value.showFollowings) {
                    userCompactApiRepository.searchUsers(query, 1, 30)
                } else {
                    userCompactApiRepository.getFollowings(userDetails.userId, state.value.page, 30)
                }

                when (result) {
                    is ApiResult.Success -> {
                        val emptyMessageType = when {
                            result.data.isEmpty() -> NO_USER_FOUND
                            else -> NONE
                        }
                        // page is reset to 1 so that a following loadNextPage asks for page 2.
                        // Both lists receive the same fresh data.
                        state.value = state.value.copy(
                            query = query,
                            page = 1,
                            users = result.data,
                            filteredUsers = result.data,
                            result = ApiResult.Success(result.data),
                            emptyStateReason = emptyMessageType
                        )
                    }

                    is ApiResult.Error -> {
                        // The lists from the earlier result are kept. Only a NullPointerException
                        // is mapped to NO_USER_FOUND; any other exception leaves emptyStateReason
                        // unchanged.
                        state.value = state.value.copy(result = ApiResult.Error(result.exception))
                        when (result.exception) {
                            is NullPointerException -> updateEmptyState(SearchUsersState.EmptyStateReason.NO_USER_FOUND)
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs on the caller's dispatcher and does no connectivity check. Example: with page 1 it
     * requests page 2 with 30 items per page.
     */
    suspend fun loadNextPage() {
        state.value = state.value.copy(result = ApiResult.Loading)
        val newPage = state.value.page + 1
        // The base is the full users list, so a local filter in followings mode does not shrink
        // the list that the next page is appended to.
        val originalList = state.value.users.toMutableList()
        val result = if (!state.value.showFollowings) {
            userCompactApiRepository.searchUsers(
                query = state.value.query,
                pageNumber = newPage,
                itemsPerPage = 30
            )
        } else {
            userCompactApiRepository.getFollowings(
                userId = userDetails.userId,
                pageNumber = newPage,
                itemsPerPage = 30
            )
        }
        when (result) {
            is ApiResult.Success -> {
                // Example: 30 loaded users plus 30 new ones gives 60. filteredUsers is reset to
                // the whole list, so any local filter is dropped, while result holds only the new
                // page.
                originalList.addAll(result.data)
                state.value = state.value.copy(
                    page = newPage,
                    users = originalList,
                    filteredUsers = originalList,
                    result = ApiResult.Success(result.data)
                )
            }

            is ApiResult.Error -> {
                // page is not advanced on error, so calling again requests the same page.
                state.value = state.value.copy(result = ApiResult.Error(result.exception))
            }

            else -> Unit
        }
    }

    /**
     * Changes only the empty-state reason and leaves the query, lists and result untouched.
     */
    fun updateEmptyState(reason: SearchUsersState.EmptyStateReason) {
        state.value = state.value.copy(emptyStateReason = reason)
    }
}
