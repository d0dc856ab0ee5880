/*
 * Tracks one device in an ANT session: its open-connection message, the heart rates received, its
 * last timestamp and its connection status. Status starts as ACTIVE, and the timestamp starts
 * empty.
 */
package velrato.android.features.devices.domain.ant.session

import velrato.android.coaching.domain.model.clubmemberdevice.ClubMemberDevice
import velrato.android.features.devices.domain.api.heartrate.jsonmodel.OpenConnectionMessage
import velrato.android.features.heartrate.domain.model.HeartRate

class AntSessionDeviceParticipant(
        val deviceId: String,
        val clubMemberDevice: ClubMemberDevice?,
        val openConnectionMessage: OpenConnectionMessage,
) {
    val heartRates: MutableList<HeartRate> = ArrayList()

    var lastTimestamp: Long? = null
    var deviceStatus: Status = Status.ACTIVE

    /**
     * Computed once at construction: true when there is no club member device or when that device
     * has no member ID.
     */
    val isUnassigned: Boolean = clubMemberDevice?.memberId == null

    enum class Status {
        ACTIVE,
        DISCONNECTED,
        DISCONNECTED_REMOVED
    }
}
