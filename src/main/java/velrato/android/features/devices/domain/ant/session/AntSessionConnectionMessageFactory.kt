/*
 * Builds the message that opens an ANT session connection for a device, filling in the current
 * user and time.
 */
package velrato.android.features.devices.domain.ant.session

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.devices.domain.api.heartrate.jsonmodel.OpenConnectionMessage
import velrato.android.features.heartrate.domain.model.HeartRateSessionState

import javax.inject.Inject

class AntSessionConnectionMessageFactory @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * Combines the given device fields with the user ID and the current timestamp, both narrowed
     * to Int. It leaves userName empty and tags the message with the ANT session type key.
     * userDetails must be injected before this is called.
     */
    fun createOpenConnectionMessage(deviceType: Int, deviceName: String, deviceId: String): OpenConnectionMessage {
        return OpenConnectionMessage(
                userId = userDetails.getUserId().toInt(),
                userName = "",
                deviceType = deviceType,
                deviceName = deviceName,
                deviceId = deviceId,
                timestamp = ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory).toInt(),
                type = HeartRateSessionState.Content.Type.ANT_SESSION.key
        )
    }
}
