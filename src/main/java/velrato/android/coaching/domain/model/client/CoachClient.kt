package velrato.android.coaching.domain.model.client

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender

/**
 * A club member the coach coaches, as stored on this device. [id] is the local row id (null until
 * saved); [remoteMemberId] and [remoteUserId] are the server's ids once the member exists there.
 * [needsSync] marks local changes that a sync still has to send.
 */
class CoachClient(
    var id: Long?,
    var remoteMemberId: Long?,
    var remoteUserId: Long?,
    var clubId: Long,
    var height: Float,
    var weight: Float,
    var memberPicture: String?,
    var firstName: String,
    var mobile: String?,
    var email: String?,
    var phone: String?,
    var lastName: String,
    var birthday: String?,
    var language: String?,
    var streetName: String?,
    var streetExtra: String?,
    var zipcode: String?,
    var city: String?,
    var country: String?,
    var gender: Gender,
    var bankAccountNumber: String?,
    var bankAccountHolder: String?,
    var bankAccountHolderPlace: String?,
    var bicCode: String?,
    var isProActive: Boolean,
    var proStartDate: Timestamp?,
    var proEndDate: Timestamp?,
    var coachId: Long?,
    var isActive: Boolean,
    var needsSync: Boolean,
    var clientUpdatedAt: Timestamp?,
    var activatedAt: Timestamp?,
    var ownId: String?
) {

    /** True while the member has not yet activated the account the club made for them. */
    var userActivationPending: Boolean = false

    /** The client's main goal, as the coach set it in the intake. */
    var goal: String? = null

    /** The server's member id, 0 while the member exists only on this device. */
    val memberId: Long
        get() = remoteMemberId ?: 0L

    /** Another name for [needsSync]: the client holds local changes. */
    var isDirty: Boolean
        get() = needsSync
        set(value) {
            needsSync = value
        }

    /** Another name for [clientUpdatedAt]: when the client was last changed on this device. */
    var modified: Timestamp?
        get() = clientUpdatedAt
        set(value) {
            clientUpdatedAt = value
        }

    val fullName: String
        get() = "$firstName $lastName".trim()

    /** The full name, or the e-mail address when the client has no name. */
    val displayName: String
        get() = fullName.ifEmpty { email.orEmpty() }

    /**
     * The address on one line ("street extra, zipcode city, country"), null when no part of it is
     * known.
     */
    val address: String?
        get() {
            val street = listOfNotNull(streetName, streetExtra).filter { it.isNotBlank() }.joinToString(" ")
            val place = listOfNotNull(zipcode, city).filter { it.isNotBlank() }.joinToString(" ")
            return listOf(street, place, country.orEmpty()).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }
        }

    /** The account holder and number on one line, null when neither is known. */
    val bankDetails: String?
        get() = listOfNotNull(bankAccountHolder, bankAccountNumber).filter { it.isNotBlank() }.joinToString(", ").ifEmpty { null }

    /**
     * True when the client is a member of the club on the server with this coach assigned: such a
     * relation is ended on the server before the client is removed here.
     */
    fun hasClubMemberRelation(): Boolean = remoteMemberId != null && coachId != null

    fun getProfileImageUrl(): String? = memberPicture?.takeIf { it.isNotEmpty() }

    /** Whole years since the "dd-MM-yyyy" birthday, null when it is unknown. */
    fun getAge(): Int? = birthday?.let { runCatching { velrato.android.common.domain.UserDetails.calculateAge(it) }.getOrNull() }
}
