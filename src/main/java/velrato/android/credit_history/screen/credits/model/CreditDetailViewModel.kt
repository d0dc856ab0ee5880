package velrato.android.credit_history.screen.credits.model

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Loads one credit of the user's membership at the primary club and groups its balance by the
 * day it stops being valid, and the credit's history.
 */
class CreditDetailViewModel(
    initialState: CreditDetailState,
    private val apiRequester: ClubMemberCreditApiRequester,
    private val userDetails: UserDetails
) : BaseViewModel<CreditDetailState>(MutableStateFlow(initialState)) {

    /** The tabs of the detail: the changes made, and those scheduled for a later day. */
    enum class Page(val pageTitleResId: Int) {
        HISTORY(R.string.history),
        SCHEDULED(R.string.scheduled)
    }

    /**
     * Changes dated after now are scheduled, the others the history; the scheduled page is shown
     * only when there are any. A failed request leaves the history as it was.
     */
    suspend fun loadHistory(creditId: Long) {
        val items = try {
            apiRequester.getClubMemberCreditHistory(userDetails.getClubId(), userDetails.getMemberId(), creditId)
        } catch (exception: Exception) {
            Logger.logException(exception)
            return
        }
        val (scheduled, history) = items.partition { it.actionDate.isInFuture() }
        updateState(
            currentState().copy(
                historyItems = history,
                scheduledItems = scheduled,
                pages = if (scheduled.isEmpty()) listOf(Page.HISTORY) else listOf(Page.HISTORY, Page.SCHEDULED)
            )
        )
    }

    /** A failed request ends loading and leaves the credit unset. */
    suspend fun loadCredit(creditId: Long) {
        val credit = try {
            apiRequester.getClubMemberCredit(userDetails.getClubId(), userDetails.getMemberId(), creditId)
        } catch (exception: Exception) {
            Logger.logException(exception)
            updateState(currentState().copy(isLoading = false))
            return
        }
        val today = Timestamp.now().startOfDay().toMillis()
        val dated = credit.validity.filter { it.validUntil != null }
        val undated = credit.validity.filter { it.validUntil == null }
        updateState(
            currentState().copy(
                isLoading = false,
                clubMemberCredit = credit,
                // Days are counted between the starts of today and of the expiry day (rounded, as a
                // day across a clock change has 23 or 25 hours).
                validityOverview = dated.groupBy {
                    ((it.validUntil!!.startOfDay().toMillis() - today) / TimeUnit.DAYS.toMillis(1).toDouble()).roundToInt()
                }.mapValues { (_, validities) -> validities.sumOf { it.amount } },
                creditsWithUnknownValidity = undated.sumOf { it.amount }
            )
        )
    }
}
