/*
 * Converts member notes between rows of the member note table and MemberNote entities. The
 * server's note id sits in the note id column and maps to remoteId. The local row id is read from
 * the row but never written to it.
 */
package velrato.android.coaching.domain.model.note

import android.content.ContentValues
import android.database.Cursor
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/** Maps a member note between its row of the member note table and the entity; times in milliseconds. */
class MemberNoteMapper @Inject constructor() : Mapper.CursorMapper<MemberNote>, Mapper.ContentValuesMapper<MemberNote> {

    /**
     * A null type or text becomes "", and a null timestamp stays null; the modified column is not
     * read here.
     */
    override fun fromCursor(cursor: Cursor): MemberNote = MemberNote(
        CursorHelper.getNullableLong(cursor, MemberNoteTable.COLUMN_ID),
        CursorHelper.getNullableLong(cursor, MemberNoteTable.COLUMN_NOTE_ID),
        CursorHelper.getLong(cursor, MemberNoteTable.COLUMN_MEMBER_ID),
        CursorHelper.getString(cursor, MemberNoteTable.COLUMN_NOTE_TYPE).orEmpty(),
        CursorHelper.getString(cursor, MemberNoteTable.COLUMN_TITLE),
        CursorHelper.getString(cursor, MemberNoteTable.COLUMN_TEXT).orEmpty(),
        CursorHelper.getNullableLong(cursor, MemberNoteTable.COLUMN_CREATOR_ID),
        CursorHelper.getString(cursor, MemberNoteTable.COLUMN_CREATOR_NAME),
        CursorHelper.getNullableLong(cursor, MemberNoteTable.COLUMN_TIMESTAMP)?.let { Timestamp.fromMillis(it) },
        CursorHelper.getBoolean(cursor, MemberNoteTable.COLUMN_DIRTY),
        CursorHelper.getBoolean(cursor, MemberNoteTable.COLUMN_DELETED)
    )

    /**
     * The local id is left out, so an insert gets an id assigned by the table.
     */
    override fun toContentValues(entity: MemberNote): ContentValues = ContentValues().apply {
        put(MemberNoteTable.COLUMN_NOTE_ID, entity.remoteId)
        put(MemberNoteTable.COLUMN_MEMBER_ID, entity.memberId)
        // The type is stored without any check, so any string is written, not only a
        // MemberNoteType technical value.
        put(MemberNoteTable.COLUMN_NOTE_TYPE, entity.type)
        put(MemberNoteTable.COLUMN_TITLE, entity.title)
        put(MemberNoteTable.COLUMN_TEXT, entity.note)
        put(MemberNoteTable.COLUMN_CREATOR_ID, entity.creatorId)
        put(MemberNoteTable.COLUMN_CREATOR_NAME, entity.creatorName)
        put(MemberNoteTable.COLUMN_TIMESTAMP, entity.timestamp?.getMillis())
        // Each conversion stamps the current time, so the modified column records when the row was
        // last built for writing, not the note's own timestamp.
        put(MemberNoteTable.COLUMN_MODIFIED, System.currentTimeMillis())
        put(MemberNoteTable.COLUMN_DIRTY, entity.isDirty)
        put(MemberNoteTable.COLUMN_DELETED, entity.isDeleted)
    }
}
