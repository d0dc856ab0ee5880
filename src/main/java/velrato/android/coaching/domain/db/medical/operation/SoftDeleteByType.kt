package velrato.android.coaching.domain.db.medical.operation

import android.content.ContentValues
import rx.Single
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Marks the client's answers of this type, as recorded by this coach, deleted and unsynced, so a
 * sync removes them on the server too. Emits the number of rows marked.
 */
class SoftDeleteByType(private val clientUserId: Long, private val coachUserId: Long, private val type: MedicalInfoType) {

    fun execute(): Single<Int> = object : AsyncDatabaseTransaction() {
        override fun executeTransaction(): Int = database.update(
            MedicalInfoTable.TABLE_NAME,
            ContentValues().apply {
                put(MedicalInfoTable.COLUMN_DELETED, 1)
                put(MedicalInfoTable.COLUMN_DIRTY, 1)
                put(MedicalInfoTable.COLUMN_MODIFIED, System.currentTimeMillis())
            },
            "${MedicalInfoTable.COLUMN_CLIENT_USER_ID} = ? AND ${MedicalInfoTable.COLUMN_COACH_USER_ID} = ? AND ${MedicalInfoTable.COLUMN_QUESTION} = ?",
            arrayOf(clientUserId.toString(), coachUserId.toString(), type.technicalValue)
        )
    }.executeAsync()
}
