/*
 * Holds one member visit in app form, with timestamps as Timestamp values and a non-null status
 * message.
 */
package velrato.android.common.domain.api.visits.model

import velrato.android.common.data.unit.Timestamp

data class ClubMemberVisitsItem(
    val id: Long,
    val clubId: Long,
    val memberId: Long,
    val checkInTimestamp: Timestamp,
    val checkOutTimestamp: Timestamp,
    val status: String,
    val statusMessage: String
)
