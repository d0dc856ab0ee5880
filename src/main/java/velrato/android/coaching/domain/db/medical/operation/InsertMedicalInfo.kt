/*
 * Inserts a list of answers and reports how many rows were added, writing each new local id back
 * into its MedicalInfo.
 */
package velrato.android.coaching.domain.db.medical.operation

import rx.Single
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/** Stores the answers as new rows (each gets its local id); emits the number of rows inserted. */
class InsertMedicalInfo(private val medicalInfo: List<MedicalInfo>, private val mapper: MedicalInfoMapper) {

    private val transaction = object : AsyncDatabaseTransaction() {
        // Counts only inserts that returned a positive row id, since SQLiteDatabase.insert gives
        // -1 on failure. Three answers with one failing emit 2 and leave the failed answer's id
        // unchanged.
        override fun executeTransaction(): Int = medicalInfo.count { info ->
            val rowId = database.insert(MedicalInfoTable.TABLE_NAME, null, mapper.toContentValues(info))
            if (rowId > 0) info.id = rowId
            rowId > 0
        }
    }

    fun executeAsync(): Single<Int> = transaction.executeAsync()

    fun execute(): Single<Int> = executeAsync()
}
