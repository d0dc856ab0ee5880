/*
 * Models the system-settings reply envelope: status code and message, result count, timestamp and
 * the settings payload, all non-null.
 */
package velrato.android.common.domain.api.systemsettings.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.systemsettings.jsonmodel.SystemSettingsJsonModel

@JsonClass(generateAdapter =  true)
data class SystemSettingsGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    var result_count: Long,
    var timestamp: Long,
    var result: SystemSettingsJsonModel
)
