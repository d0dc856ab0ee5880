package velrato.android.common.domain.db.clubfeatures

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

/** Which feature options each club turns on or off, one row per club and option. */
class ClubFeatureTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumnWithConstraints(CLUB_ID, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
            indexed()
            addColumnWithConstraints(FEATURE, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
            addColumnWithConstraints(ENABLED, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "club_feature"
        const val TABLE = TABLE_NAME
        const val CLUB_ID = "club_id"
        const val COLUMN_CLUB_ID = CLUB_ID
        /** The option's enum name. */
        const val FEATURE = "feature"
        const val OPTION = FEATURE
        const val ENABLED = "enabled"
    }
}
