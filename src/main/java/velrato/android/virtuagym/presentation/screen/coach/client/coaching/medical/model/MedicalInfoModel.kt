/*
 * Replaces the stored medical info of one type for the current coach-client pair. It does this by
 * soft-deleting the existing entries of that type and then inserting the new list, all inside one
 * schedulers-wrapped Single.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.medical.operation.SoftDeleteByType
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.extensions.RxJavaExtensionsUtils
import rx.Single
import java.util.ArrayList
import javax.inject.Inject

class MedicalInfoModel @Inject constructor() {

    @Inject
    lateinit var medicalInfoRepository: MedicalInfoRepository

    @Inject
    lateinit var dataMapper: MedicalInfoDataMapper

    /**
     * The ids come from CoachClientRepository when the call is made. flatMap starts the insert
     * only after the delete succeeds. If the delete fails, the insert never runs and the error
     * reaches the subscriber. An empty list still soft-deletes every entry of that type.
     */
    fun deleteTypeAndInsertMedicalInfo(type: MedicalInfoType, list: ArrayList<MedicalInfo>): Single<*> {
        return RxJavaExtensionsUtils.applySchedulers(SoftDeleteByType(
                CoachClientRepository.getClientUserId(),
                CoachClientRepository.getCoachUserId(),
                type
        ).execute().flatMap {
            InsertMedicalInfo(
                    list,
                    dataMapper.mapper
            ).execute()
        })
    }

}
