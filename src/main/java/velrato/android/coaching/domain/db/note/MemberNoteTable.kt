/*
 * Creates the member note table and names its columns. Each note belongs to a club member through
 * member_id, which every row must have. MemberNoteRepository selects by member_id, leaves out rows
 * marked deleted and sorts by timestamp, then by local id.
 */
package velrato.android.coaching.domain.db.note

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/** The coach's notes on a client, one row per note. */
class MemberNoteTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE_NAME).apply {
            addIdColumn()
            // note_id is kept apart from the local _id, which getNote and MemberNoteDataMapper use
            // to look notes up.
            addColumn(COLUMN_NOTE_ID, TYPE.INTEGER)
            addColumnWithConstraints(COLUMN_MEMBER_ID, TYPE.INTEGER, CONSTRAINT.NOTNULL)
            // Holds the MemberNoteType technical value that the repository compares when it
            // filters by type.
            addColumn(COLUMN_NOTE_TYPE, TYPE.TEXT)
            addColumn(COLUMN_TITLE, TYPE.TEXT)
            addColumn(COLUMN_TEXT, TYPE.TEXT)
            addColumn(COLUMN_CREATOR_ID, TYPE.INTEGER)
            addColumn(COLUMN_CREATOR_NAME, TYPE.TEXT)
            // The sort key of the notes list, newest first; the repository does not sort by
            // modified.
            addColumn(COLUMN_TIMESTAMP, TYPE.INTEGER)
            addColumn(COLUMN_MODIFIED, TYPE.INTEGER)
            // deleted and dirty take the DEFAULT_ZERO constraint, so a new note inserted without
            // them is shown. The repository keeps only rows whose deleted value is 0.
            addColumnWithConstraints(COLUMN_DELETED, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(COLUMN_DIRTY, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    companion object {
        const val TABLE_NAME = "member_note"
        const val COLUMN_NOTE_ID = "note_id"
        const val COLUMN_MEMBER_ID = "member_id"
        const val COLUMN_NOTE_TYPE = "note_type"
        /**
         * The local id: MemberNoteDataMapper.save updates by it and getNote reads by it.
         */
        const val COLUMN_ID = "_id"
        const val COLUMN_TITLE = "title"
        const val COLUMN_TEXT = "text"
        const val COLUMN_CREATOR_ID = "creator_id"
        const val COLUMN_CREATOR_NAME = "creator_name"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_MODIFIED = "modified"
        const val COLUMN_DELETED = "deleted"
        const val COLUMN_DIRTY = "dirty"
    }
}
