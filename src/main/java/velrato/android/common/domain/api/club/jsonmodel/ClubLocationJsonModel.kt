package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Where a club is, as the server sends its coordinates (decimal degrees as text).
 */
@JsonObject
class ClubLocationJsonModel {
    @JsonField var lat: String? = null
    @JsonField var lng: String? = null
}
