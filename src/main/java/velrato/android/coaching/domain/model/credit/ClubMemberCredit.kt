package velrato.android.coaching.domain.model.credit

import velrato.android.common.data.unit.Timestamp

/**
 * One credit type of a club member: its name, the balance (amount) and how much of the balance
 * stays valid until when (a null validUntil: no known end).
 */
data class ClubMemberCredit(
    val id: Long,
    val name: String,
    val amount: Int,
    val validity: List<Validity>
) {
    data class Validity(val validUntil: Timestamp?, val amount: Int)
}
