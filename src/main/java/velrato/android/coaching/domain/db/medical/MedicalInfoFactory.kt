/*
 * Builds a MedicalInfo for the client currently selected in the preferences, ready to be stored by
 * InsertMedicalInfo or ReplaceMedicalInfo.
 */
package velrato.android.coaching.domain.db.medical

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/** Makes new, unsaved medical info of the selected client, recorded by the coach with [coachUserId]. */
class MedicalInfoFactory @Inject constructor() {

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    /**
     * Reads the member id under the key that CoachClientDataMapper.store writes. With no client
     * selected, both the member id and the client user id come out as 0. The timestamp is taken
     * when the object is created.
     */
    fun create(type: MedicalInfoType, value: String, coachUserId: Long): MedicalInfo = MedicalInfo(
        null,
        null,
        VelratoAppBase.prefs.getLong("selected_coach_client.member_id", 0L),
        CoachClientRepository.getClientUserId(),
        coachUserId,
        type,
        value,
        Timestamp.now()
    )
}
