/*
 * Keeps the visit screen state in a StateFlow and grows the list one page per loadVisits call,
 * using the last shown visit's check-in time as the cursor for the next request.
 */
package velrato.android.visit_history.screen.visits.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItemMapper
import velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads the visits of the user's membership at the primary club page by page.
 */
class VisitDetailViewModel(
    initialState: VisitDetailState,
    private val clubMemberVisitsApiRequester: ClubMemberVisitsApiRequester,
    private val itemMapper: ClubMemberVisitsItemMapper,
    private val userDetails: UserDetails
) : BaseViewModel<VisitDetailState>(MutableStateFlow(initialState)) {

    /**
     * Reading it inside a composable recomposes that caller on each new state.
     */
    @Composable
    fun observeState(): VisitDetailState = state.collectAsState().value

    /**
     * Appends the next page (the first when nothing is shown yet). A failed request keeps the
     * visits shown and ends loading.
     */
    suspend fun loadVisits() {
        val before = currentState()
        val page = try {
            clubMemberVisitsApiRequester.getVisits(userDetails.getClubId(), userDetails.getMemberId(), before.dateBefore)
        } catch (exception: Exception) {
            Logger.logException(exception)
            // dateBefore stays as it was, so calling again retries the same page.
            updateState(currentState().copy(isLoading = false))
            return
        }
        val visits = before.visits + itemMapper.fromJsonModels(page.result.orEmpty())
        // Example: results_remaining 12 with 20 visits shown keeps paging from the last visit's
        // check-in; a null or zero count, or an empty list, sets dateBefore to null.
        val hasMore = (page.status.results_remaining ?: 0) > 0 && visits.isNotEmpty()
        updateState(
            currentState().copy(
                isLoading = false,
                visits = visits,
                dateBefore = if (hasMore) visits.last().checkInTimestamp.toMillis() else null
            )
        )
    }
}
