package velrato.android.coaching.domain.db.medical

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** What a client told about their health, one row per client and question. */
class MedicalInfoTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumnWithConstraints(COLUMN_MEMBER_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn(COLUMN_QUESTION, TYPE.TEXT)
            addColumn(COLUMN_ANSWER, TYPE.TEXT)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "medical_info"
        const val COLUMN_MEMBER_ID = "member_id"
        const val COLUMN_QUESTION = "question"
        const val COLUMN_ANSWER = "answer"
        const val COLUMN_MODIFIED = "modified"
    }
}
