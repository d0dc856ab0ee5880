package velrato.android.coaching.domain.db.medical

import rx.Single
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import javax.inject.Inject

/** Writes medical info to the medical info table. */
class MedicalInfoDataMapper @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var medicalInfoMapper: MedicalInfoMapper

    /** The mapper the medical info operations write with. */
    val mapper: MedicalInfoMapper
        get() = medicalInfoMapper

    /** Writes the stored answer's row again; emits the rows changed, 0 for an answer never saved. */
    fun update(medicalInfo: MedicalInfo?): Single<Int> {
        val localId = medicalInfo?.id ?: return Single.just(0)
        return object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int = database.update(
                MedicalInfoTable.TABLE_NAME, medicalInfoMapper.toContentValues(medicalInfo),
                "${MedicalInfoTable.COLUMN_ID} = ?", arrayOf(localId.toString())
            )
        }.executeAsync()
    }
}
