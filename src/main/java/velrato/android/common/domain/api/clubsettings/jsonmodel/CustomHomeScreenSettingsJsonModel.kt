/*
 * Holds the settings that its LoganSquare mapper fills and writes. Each field starts at null, 0 or
 * false, and keeps that value when the JSON lacks the key.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/** How a club's home screen looks: colours, tile layout and background. */
@JsonObject
class CustomHomeScreenSettingsJsonModel : JsonModel {
    @JsonField
    var background_color: String? = null
    /**
     * Stays 0 when the key is missing or cannot be read as a number.
     */
    @JsonField
    var items_per_row: Int = 0
    @JsonField
    var horizontal_text_alignment: String? = null
    @JsonField
    var text_shadow_enabled: Boolean = false
    @JsonField
    var homescreen_items_shape: String? = null
    @JsonField
    var header_background_type: String? = null
    @JsonField
    var use_background_image: Boolean = false
    @JsonField
    var background_image: String? = null
    @JsonField
    var background_overlay_color: String? = null
    /**
     * Opacity is a Float; the mapper reads it as a double and narrows it.
     */
    @JsonField
    var background_overlay_opacity: Float = 0f
    @JsonField
    var homescreen_tile_border_color: String? = null
}
