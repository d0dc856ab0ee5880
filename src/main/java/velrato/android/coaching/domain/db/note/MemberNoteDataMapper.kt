package velrato.android.coaching.domain.db.note

import rx.Single
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.coaching.domain.model.note.MemberNoteMapper
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import javax.inject.Inject

/** Writes member notes to the member note table. */
class MemberNoteDataMapper @Inject constructor() {

    @Inject
    lateinit var memberNoteMapper: MemberNoteMapper

    /** Inserts a note without local id (giving it the new id) or replaces the row of one that has it; emits the rows written. */
    fun save(note: MemberNote): Single<Int> = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int {
            val values = memberNoteMapper.toContentValues(note)
            val localId = note.id
            return if (localId == null) {
                val rowId = database.insert(MemberNoteTable.TABLE_NAME, null, values)
                if (rowId > 0) note.id = rowId
                if (rowId > 0) 1 else 0
            } else {
                database.update(MemberNoteTable.TABLE_NAME, values, "${MemberNoteTable.COLUMN_ID} = ?", arrayOf(localId.toString()))
            }
        }
    }.executeAsync()
}
