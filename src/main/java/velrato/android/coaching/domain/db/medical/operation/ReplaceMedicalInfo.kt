/*
 * Saves a list of answers, choosing for each one between insert and update by whether it already
 * has a local id.
 */
package velrato.android.coaching.domain.db.medical.operation

import rx.Single
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/** Writes the answers over their stored rows; an answer without local id is inserted. Emits the rows written. */
class ReplaceMedicalInfo(private val medicalInfo: List<MedicalInfo>, private val mapper: MedicalInfoMapper) {

    fun executeAsync(): Single<Int> = object : AsyncDatabaseTransaction() {
        // Sums the rows written: 1 for each successful insert, and the update count for each saved
        // answer, which is 0 when its row no longer exists. An unsaved, a saved and a vanished
        // answer give 1 + 1 + 0 = 2, and the vanished answer is not inserted again.
        override fun executeTransaction(): Int = medicalInfo.sumOf { info ->
            val localId = info.id
            if (localId == null) {
                val rowId = database.insert(MedicalInfoTable.TABLE_NAME, null, mapper.toContentValues(info))
                if (rowId > 0) info.id = rowId
                if (rowId > 0) 1 else 0
            } else {
                database.update(MedicalInfoTable.TABLE_NAME, mapper.toContentValues(info), "${MedicalInfoTable.COLUMN_ID} = ?", arrayOf(localId.toString()))
            }
        }
    }.executeAsync()
}
