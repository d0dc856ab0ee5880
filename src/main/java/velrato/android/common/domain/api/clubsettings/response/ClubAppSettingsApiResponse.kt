/*
 * Response envelope for club app settings. result starts as an empty list, and getResults returns
 * it, so base-class callers receive an empty list rather than null when the field is absent.
 */
package velrato.android.common.domain.api.clubsettings.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel

@JsonObject
class ClubAppSettingsApiResponse : BaseApiResponse<ClubAppSettingsJsonModel>() {
    @JsonField
    var result: List<ClubAppSettingsJsonModel> = ArrayList()

    override fun getResults(): List<ClubAppSettingsJsonModel> = result
}
