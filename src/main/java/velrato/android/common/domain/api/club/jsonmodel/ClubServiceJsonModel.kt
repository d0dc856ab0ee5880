package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** A service a club offers (e.g. sauna, parking), as the club endpoints list it. */
@JsonObject
class ClubServiceJsonModel : JsonModel {
    @JsonField
    var id: Long = 0L
    @JsonField
    var name: String = ""
}
