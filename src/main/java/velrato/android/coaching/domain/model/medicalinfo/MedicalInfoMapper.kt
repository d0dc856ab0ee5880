/*
 * Converts medical info answers between rows of the medical info table and MedicalInfo entities.
 * fromCursor reads the current row, and toContentValues builds the row to insert or update. The
 * question is stored by its technical value and mapped back through
 * MedicalInfoType.fromTechnicalValue.
 */
package velrato.android.coaching.domain.model.medicalinfo

import android.content.ContentValues
import android.database.Cursor
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/** Maps medical info between its row of the medical info table and the entity; rows of unknown questions are skipped. */
class MedicalInfoMapper @Inject constructor() : Mapper.CursorMapper<MedicalInfo>, Mapper.ContentValuesMapper<MedicalInfo> {

    /**
     * A question value that matches no MedicalInfoType throws IllegalArgumentException out of
     * fromCursor, which ends the read for the caller. A null answer becomes "". The modified
     * column is read as a plain long and turned into a Timestamp.
     */
    override fun fromCursor(cursor: Cursor): MedicalInfo = MedicalInfo(
        CursorHelper.getNullableLong(cursor, MedicalInfoTable.COLUMN_ID),
        CursorHelper.getNullableLong(cursor, MedicalInfoTable.COLUMN_REMOTE_ID),
        CursorHelper.getLong(cursor, MedicalInfoTable.COLUMN_MEMBER_ID),
        CursorHelper.getLong(cursor, MedicalInfoTable.COLUMN_CLIENT_USER_ID),
        CursorHelper.getLong(cursor, MedicalInfoTable.COLUMN_COACH_USER_ID),
        MedicalInfoType.fromTechnicalValue(CursorHelper.getString(cursor, MedicalInfoTable.COLUMN_QUESTION))
            ?: throw IllegalArgumentException("Unknown medical info question"),
        CursorHelper.getString(cursor, MedicalInfoTable.COLUMN_ANSWER).orEmpty(),
        Timestamp.fromMillis(CursorHelper.getLong(cursor, MedicalInfoTable.COLUMN_MODIFIED)),
        CursorHelper.getBoolean(cursor, MedicalInfoTable.COLUMN_DIRTY),
        CursorHelper.getBoolean(cursor, MedicalInfoTable.COLUMN_DELETED)
    )

    /**
     * The local id is left out so that the table assigns it. The dirty and deleted flags are
     * written as booleans, so a pending sync or deletion survives a reload.
     */
    override fun toContentValues(entity: MedicalInfo): ContentValues = ContentValues().apply {
        put(MedicalInfoTable.COLUMN_REMOTE_ID, entity.remoteId)
        put(MedicalInfoTable.COLUMN_MEMBER_ID, entity.memberId)
        put(MedicalInfoTable.COLUMN_CLIENT_USER_ID, entity.clientUserId)
        put(MedicalInfoTable.COLUMN_COACH_USER_ID, entity.coachUserId)
        put(MedicalInfoTable.COLUMN_QUESTION, entity.type.technicalValue)
        put(MedicalInfoTable.COLUMN_ANSWER, entity.value)
        put(MedicalInfoTable.COLUMN_MODIFIED, entity.modified.getMillis())
        put(MedicalInfoTable.COLUMN_DIRTY, entity.isDirty)
        put(MedicalInfoTable.COLUMN_DELETED, entity.isDeleted)
    }
}
