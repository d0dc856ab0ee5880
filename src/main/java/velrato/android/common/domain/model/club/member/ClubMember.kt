package velrato.android.common.domain.model.club.member

/** The user's membership of one club: the club's member id and whether it gives pro. */
data class ClubMember(
        val clubId: Long,
        val memberId: Long,
        val primarySuperClubId: Long?,
        val isPro: Boolean?
)
