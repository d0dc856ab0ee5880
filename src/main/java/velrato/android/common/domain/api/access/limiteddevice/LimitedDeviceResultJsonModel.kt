package velrato.android.common.domain.api.access.limiteddevice

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Body of the limited-device reply to a login: its result lists the installs that may be swapped.
 */
@JsonObject
class LimitedDeviceResultJsonModel : JsonModel {

    @JsonField
    var result: LimitedDeviceListJsonModel? = null
}
