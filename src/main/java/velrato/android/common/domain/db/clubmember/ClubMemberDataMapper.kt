package velrato.android.common.domain.db.clubmember

import android.content.ContentValues
import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.club.member.ClubMember
import javax.inject.Inject

/** Writes a club member as its row of the club member table; an unknown pro state stays null. */
class ClubMemberDataMapper @Inject constructor() : Mapper.ContentValuesMapper<ClubMember> {

    override fun toContentValues(entity: ClubMember): ContentValues = ContentValues().apply {
        put(ClubMemberTable.columnUserId, entity.userId)
        put(ClubMemberTable.columnMemberId, entity.memberId)
        put(ClubMemberTable.columnId, entity.clubId)
        put(ClubMemberTable.columnClubId, entity.primarySuperClubId)
        put(ClubMemberTable.columnExternalId, entity.externalId)
        put(ClubMemberTable.columnClubMemberId, entity.clubMemberId)
        put(ClubMemberTable.columnIsPro, entity.isPro)
    }
}
