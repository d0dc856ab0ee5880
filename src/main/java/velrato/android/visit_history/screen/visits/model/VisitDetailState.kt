package velrato.android.visit_history.screen.visits.model

import velrato.android.common.domain.api.visits.model.ClubMemberVisitsItem

/**
 * The visits shown so far (newest first), whether a page is loading, and the check-in time (ms)
 * before which the next page starts; null when there is no further page.
 */
data class VisitDetailState(
    val isLoading: Boolean = true,
    val visits: List<ClubMemberVisitsItem> = emptyList(),
    val dateBefore: Long? = null
)
