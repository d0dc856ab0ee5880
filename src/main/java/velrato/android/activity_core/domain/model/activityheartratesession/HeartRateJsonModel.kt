package velrato.android.activity_core.domain.model.activityheartratesession

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * One stored heart-rate sample: beats per minute and the milliseconds since the session's
 * reference time.
 */
@JsonObject
class HeartRateJsonModel {
    @JsonField
    var heartRate: Int = 0

    @JsonField
    var offset: Long = 0
}
