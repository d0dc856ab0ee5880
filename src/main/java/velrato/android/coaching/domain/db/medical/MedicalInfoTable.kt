/*
 * Creates the medical info table and names its columns. SoftDeleteByType marks rows instead of
 * removing them: it sets deleted and dirty to 1 and stamps timestamp_edit. MedicalInfoRepository
 * reads only rows with deleted 0, newest timestamp_edit first.
 */
package velrato.android.coaching.domain.db.medical

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * What a client told about their health, one row per client and question: the question is the
 * technical value of a MedicalInfoType, the answer its value.
 */
class MedicalInfoTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_REMOTE_ID, TYPE.INTEGER)
            // Every inserted row must carry member_id. client_user_id and coach_user_id are the
            // columns that the repository and SoftDeleteByType filter on.
            addColumnWithConstraints(COLUMN_MEMBER_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            addColumn(COLUMN_CLIENT_USER_ID, TYPE.INTEGER)
            addColumn(COLUMN_COACH_USER_ID, TYPE.INTEGER)
            // Holds MedicalInfoType.technicalValue as text, compared by selectByType and
            // SoftDeleteByType.
            addColumn(COLUMN_QUESTION, TYPE.TEXT)
            addColumn(COLUMN_ANSWER, TYPE.TEXT)
            // This column gives the repository's newest-first order, and SoftDeleteByType writes
            // System.currentTimeMillis into it.
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_DIRTY, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "medical_info"
        const val COLUMN_ID = "_id"
        const val COLUMN_REMOTE_ID = "medical_info_id"
        const val COLUMN_MEMBER_ID = "member_id"
        const val COLUMN_CLIENT_USER_ID = "client_user_id"
        const val COLUMN_COACH_USER_ID = "coach_user_id"
        const val COLUMN_QUESTION = "question"
        const val COLUMN_ANSWER = "answer"
        const val COLUMN_MODIFIED = "timestamp_edit"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_DIRTY = "dirty"
    }
}
