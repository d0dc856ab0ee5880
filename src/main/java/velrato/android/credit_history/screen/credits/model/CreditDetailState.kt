package velrato.android.credit_history.screen.credits.model

import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem

/**
 * The credit shown and its balance grouped by validity: days from today until expiry mapped to
 * the credits that expire then, and the credits with no known expiry (null before loading); its
 * history split into the changes made and those scheduled for later, and the pages shown for them.
 */
data class CreditDetailState(
    val isLoading: Boolean = true,
    val clubMemberCredit: ClubMemberCredit? = null,
    val validityOverview: Map<Int, Int> = emptyMap(),
    val creditsWithUnknownValidity: Int? = null,
    val pages: List<CreditDetailViewModel.Page> = listOf(CreditDetailViewModel.Page.HISTORY),
    val historyItems: List<ClubMemberCreditHistoryItem> = emptyList(),
    val scheduledItems: List<ClubMemberCreditHistoryItem> = emptyList()
)
