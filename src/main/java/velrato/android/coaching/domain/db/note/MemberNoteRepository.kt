/*
 * Reads the notes on the selected client for paging, counting and single lookup.
 * selectedClientNotes holds the filter that getNotes and countNotes share, so a page count taken
 * from one fits the other. The member id is read from the preferences each time a query is built,
 * so the results follow whichever client is selected at that moment.
 */
package velrato.android.coaching.domain.db.note

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.extensions.ExtensionsUtils
import javax.inject.Inject

/**
 * Reads the notes on the selected client (the member under "selected_coach_client.member_id"),
 * newest first; deleted notes are left out. A null type means notes of every type.
 */
class MemberNoteRepository @Inject constructor() : Repository<MemberNote>() {

    @Inject
    lateinit var memberNoteMapper: MemberNoteMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    private fun selectedClientNotes(type: MemberNoteType?): SqlQueryBuilder {
        // Uses the key that CoachClientDataMapper.store writes, and gives 0 when no client is
        // selected. The query then matches only notes stored with member id 0.
        val memberId = VelratoAppBase.prefs.getLong("selected_coach_client.member_id", 0L)
        val builder = SqlQueryBuilder()
            .from(MemberNoteTable.TABLE_NAME)
            .where(MemberNoteTable.COLUMN_MEMBER_ID)
            .isEqualTo(memberId)
            .and(MemberNoteTable.COLUMN_DELETED)
            .isEqualTo(0)
        // A type narrows the notes to those whose note_type equals its technical value; a null
        // type keeps notes of every type.
        type?.let { builder.and(MemberNoteTable.COLUMN_NOTE_TYPE).isEqualTo(it.technicalValue) }
        // Returned unbuilt and unordered, so getNotes can add its order and page and countNotes
        // can build it as it is. getNotes sorts by timestamp and, for equal timestamps, by local
        // id, so the order is fixed from page to page. Offset 20 with limit 20 gives notes 21 to
        // 40.
        return builder
    }

    /** One page of the notes: [limit] notes from [offset] on. */
    fun getNotes(type: MemberNoteType?, offset: Int, limit: Int): List<MemberNote> =
        selectedClientNotes(type)
            .orderBy("${MemberNoteTable.COLUMN_TIMESTAMP} DESC, ${MemberNoteTable.COLUMN_ID} DESC LIMIT $limit OFFSET $offset")
            .build()
            .let { ExtensionsUtils.mapCursorWith(SelectDatabaseOperation(it).execute(), memberNoteMapper) }

    /**
     * Counts the same rows that getNotes pages through, using the cursor's row count; use closes
     * the cursor afterwards.
     */
    fun countNotes(type: MemberNoteType?): Int =
        selectedClientNotes(type).build().let { SelectDatabaseOperation(it).execute() }.use { it.count }

    /** The stored note with the local [id], or null. */
    fun getNote(id: Long): MemberNote? =
        SqlQueryBuilder()
            .from(MemberNoteTable.TABLE_NAME)
            .where(MemberNoteTable.COLUMN_ID)
            .isEqualTo(id)
            .build()
            .let { ExtensionsUtils.mapCursorWith(SelectDatabaseOperation(it).execute(), memberNoteMapper) }
            .firstOrNull()
}
