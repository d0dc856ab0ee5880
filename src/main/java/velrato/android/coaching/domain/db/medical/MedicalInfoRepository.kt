/*
 * Builds and runs the queries for the selected client's medical answers that the current coach
 * recorded. selectByType returns a builder that is not yet built. The caller builds it and passes
 * the query to find, which returns the rows as MedicalInfo objects through the Single of
 * SelectDatabaseOperation.
 */
package velrato.android.coaching.domain.db.medical

import rx.Single
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import javax.inject.Inject

/** Reads the medical info the coach recorded for the selected client; deleted answers are left out. */
class MedicalInfoRepository @Inject constructor() : Repository<MedicalInfo>() {

    @Inject
    lateinit var medicalInfoMapper: MedicalInfoMapper

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /** The query of the selected client's answers to questions of this type, newest first. */
    fun selectByType(type: MedicalInfoType): SqlQueryBuilder =
        SqlQueryBuilder()
            .from(MedicalInfoTable.TABLE_NAME)
            .where(MedicalInfoTable.COLUMN_CLIENT_USER_ID)
            .isEqualTo(CoachClientRepository.getClientUserId())
            .and(MedicalInfoTable.COLUMN_COACH_USER_ID)
            .isEqualTo(CoachClientRepository.getCoachUserId())
            .and(MedicalInfoTable.COLUMN_QUESTION)
            .isEqualTo(type.technicalValue)
            .and(MedicalInfoTable.COLUMN_DELETED)
            .isEqualTo(0)
            .orderBy("${MedicalInfoTable.COLUMN_MODIFIED} DESC")

    /**
     * Maps each cursor row with medicalInfoMapper. selectByType reads the client and coach ids
     * from the preferences when the builder is made. A query built before the coach picks another
     * client still returns the former client's answers. With no client selected, it matches only
     * rows whose client_user_id is 0.
     */
    fun find(query: SqlQueryBuilder.SqlQuery): Single<List<MedicalInfo>> =
        SelectDatabaseOperation(query).executeAsync().map(MapCursorToEntitiesFunction(medicalInfoMapper))
}
