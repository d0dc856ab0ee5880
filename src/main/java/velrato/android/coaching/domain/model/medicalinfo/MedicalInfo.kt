package velrato.android.coaching.domain.model.medicalinfo

import velrato.android.common.data.unit.Timestamp

/**
 * One answer of a client (member [memberId], user [clientUserId]) to a question of [type], as their
 * coach ([coachUserId]) recorded it. [isDirty] marks an answer a sync still has to send.
 */
class MedicalInfo(
    var id: Long?,
    var remoteId: Long?,
    var memberId: Long,
    var clientUserId: Long,
    var coachUserId: Long,
    var type: MedicalInfoType,
    var value: String,
    var modified: Timestamp,
    var isDirty: Boolean = true,
    var isDeleted: Boolean = false
) {

    /** Gives the answer a new value, to be sent with the next sync. */
    fun updateValue(newValue: String) {
        value = newValue
        modified = Timestamp.now()
        isDirty = true
    }
}
