package velrato.android.coaching.domain.model.credit

import velrato.android.common.data.unit.Timestamp

/**
 * One change of a credit balance: the credits added (positive) or used (negative), the balance
 * after it when known, when it happened and the validity of added credits.
 */
data class ClubMemberCreditHistoryItem(
    val credits: Int,
    val isUnlimited: Boolean,
    val balance: Int?,
    val actionDate: Timestamp,
    val validFrom: Timestamp?,
    val validUntil: Timestamp?,
    val sourceName: String,
    val description: String,
    val fallbackDescription: String?
)
