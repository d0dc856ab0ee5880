package velrato.android.credit_history.screen.credits.model

import velrato.android.coaching.domain.model.credit.ClubMemberCredit

/**
 * The credit shown and its balance grouped by validity: days from today until expiry mapped to
 * the credits that expire then, and the credits with no known expiry (null before loading).
 */
data class CreditDetailState(
    val isLoading: Boolean = true,
    val clubMemberCredit: ClubMemberCredit? = null,
    val validityOverview: Map<Int, Int> = emptyMap(),
    val creditsWithUnknownValidity: Int? = null
)
