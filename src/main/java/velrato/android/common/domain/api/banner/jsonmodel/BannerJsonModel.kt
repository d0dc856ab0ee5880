/*
 * A banner record mapped field by field by its JsonObjectMapper; keys absent from the JSON keep
 * these defaults, zero for numbers and empty for strings.
 */
package velrato.android.common.domain.api.banner.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class BannerJsonModel : JsonModel {
    @JsonField
    var club_id: Long = 0

    @JsonField
    var deleted: Int = 0

    @JsonField
    var id: Long = 0

    @JsonField
    var target: Int = 0

    @JsonField
    var timestamp_created: Long = 0

    @JsonField
    var timestamp_edit: Long = 0

    /**
     * Nullable, unlike the other numbers, so an absent or null validity bound stays distinct from
     * zero.
     */
    @JsonField
    var valid_from: Long? = null

    @JsonField
    var valid_till: Long? = null

    @JsonField
    var title: String = ""

    @JsonField
    var image: String = ""

    @JsonField
    var link: String = ""

    @JsonField
    var app_link: String = ""

    @JsonField
    var app_link_data: String = ""
}
