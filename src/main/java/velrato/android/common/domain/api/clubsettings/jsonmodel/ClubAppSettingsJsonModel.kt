/*
 * Holds one club's app settings for LoganSquare. Every field has a non-null default, so a key
 * missing from the JSON leaves zero, an empty list or a fresh settings object.
 */
package velrato.android.common.domain.api.clubsettings.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ClubAppSettingsJsonModel : JsonModel {
    @JsonField
    var club_id: Long = 0
    @JsonField
    var navigation_items: List<NavigationItemJsonModel> = emptyList()
    @JsonField
    var custom_homescreen_settings: CustomHomeScreenSettingsJsonModel = CustomHomeScreenSettingsJsonModel()
}
