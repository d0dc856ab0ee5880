package velrato.android.common.domain.model.club.member

/**
 * The user's membership of one club: the club's member id, the chain (super club) the club
 * belongs to, the member's ids in the club's own systems and whether the membership gives pro.
 */
data class ClubMember(
        val userId: Long,
        val memberId: Long,
        val clubId: Long,
        val primarySuperClubId: Long?,
        val externalId: String?,
        val clubMemberId: String?,
        val isPro: Boolean?
)
