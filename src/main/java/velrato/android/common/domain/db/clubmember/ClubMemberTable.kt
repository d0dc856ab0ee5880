package velrato.android.common.domain.db.clubmember

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/** The user's club memberships, one row per club; the newest row has the highest order. */
class ClubMemberTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, tableName).apply {
            addIdColumn()
            addColumnWithConstraints(columnUserId, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexed()
            addColumnWithConstraints(columnMemberId, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            addColumnWithConstraints(columnId, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexed()
            addColumn(columnClubId, DatabaseUtils.TYPE.INTEGER)
            addColumn(columnExternalId, DatabaseUtils.TYPE.TEXT)
            addColumn(columnClubMemberId, DatabaseUtils.TYPE.TEXT)
            addColumn(columnIsPro, DatabaseUtils.TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val tableName = "club_member"
        /** Rows are numbered as they are inserted. */
        const val columnOrder = "_id"
        const val columnUserId = "user_id"
        const val columnMemberId = "member_id"
        /** The club of the membership. */
        const val columnId = "club_id"
        /** The chain (super club) the membership's club belongs to. */
        const val columnClubId = "super_club_id"
        const val columnExternalId = "external_member_id"
        const val columnClubMemberId = "club_member_id"
        const val columnIsPro = "member_pro"
    }
}
