/*
 * Creates the link table between training sessions and activities. Each row pairs a session guid
 * with an activity's local id and, when known, its remote id. TrainingSessionDataMapper replaces
 * rows by guid, and TrainingSessionRepository finds sessions by local id.
 */
package velrato.android.activity_core.trainingsessions.db

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** Which activities belong to which training session, one row per pair. */
class TrainingSessionActivityTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            addColumn(COLUMN_TRAINING_SESSION_GUID)
            // indexed() comes right after the guid column, which both the mapper's delete and
            // getActivities filter on.
            indexed()
            addColumn(COLUMN_ACTIVITY_LOCAL_ID, TYPE.INTEGER)
            addColumn(COLUMN_ACTIVITY_REMOTE_ID, TYPE.INTEGER)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "training_session_activity_instance"
        const val COLUMN_TRAINING_SESSION_GUID = "training_session_guid"
        const val COLUMN_ACTIVITY_LOCAL_ID = "local_id"
        const val COLUMN_ACTIVITY_REMOTE_ID = "remote_id"
    }
}
