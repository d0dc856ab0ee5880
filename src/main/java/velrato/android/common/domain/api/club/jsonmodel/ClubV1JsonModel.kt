package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel
import java.io.Serializable

/**
 * A club as the v1 club search sends it: the club's id, name and address, and where it is.
 */
@JsonObject
@JsonClass(generateAdapter = true)
class ClubV1JsonModel : JsonModel, Serializable {
    @JsonField
    var club_id: Long = 0L
    @JsonField
    var name: String = ""
    @JsonField
    var address: String? = null
    @JsonField
    var city: String? = null
    @JsonField
    var logo_url: String? = null
    @JsonField
    var gps_location: ClubLocationJsonModel? = null
}
