/*
 * Builds a ClubMember from the cursor's current row of the club member table, reading each column
 * by name.
 */
package velrato.android.common.domain.model.club.member

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import javax.inject.Inject

/** Reads a club member from its row of the club member table. */
class ClubMemberMapper @Inject constructor() : Mapper.CursorMapper<ClubMember> {

    override fun fromCursor(cursor: Cursor): ClubMember {
        // Looked up once for both the null check and the read; it throws if the column is missing.
        val proIndex = cursor.getColumnIndexOrThrow(ClubMemberTable.columnIsPro)
        // The entity's clubId is read from columnId and primarySuperClubId from columnClubId; a
        // null pro column stays null, and any non-zero value is true.
        return ClubMember(
                CursorHelper.getLong(cursor, ClubMemberTable.columnUserId),
                CursorHelper.getLong(cursor, ClubMemberTable.columnMemberId),
                CursorHelper.getLong(cursor, ClubMemberTable.columnId),
                CursorHelper.getNullableLong(cursor, ClubMemberTable.columnClubId),
                CursorHelper.getString(cursor, ClubMemberTable.columnExternalId),
                CursorHelper.getString(cursor, ClubMemberTable.columnClubMemberId),
                if (cursor.isNull(proIndex)) null else cursor.getInt(proIndex) != 0
        )
    }
}
