package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** One tile of a club's home screen: where it leads, how it looks and who sees it. */
@JsonObject
class NavigationItemJsonModel : JsonModel {
    @JsonField
    var id: Long = 0
    @JsonField
    var title: String? = null
    @JsonField
    var url: String? = null
    @JsonField
    var image: String? = null
    @JsonField
    var background_image: String? = null
    @JsonField
    var background_color: String? = null
    /** 0: everyone, 1: pro members only, 2: members without pro only. */
    @JsonField
    var visibility: Int = 0
    @JsonField
    var enabled: Boolean = true
    @JsonField
    var deleted: Boolean = false
    @JsonField
    var sort_order: Int = 0
}
