/*
 * Holds the banners of one response in result, which starts as an empty list, and hands that same
 * list out through getResults.
 */
package velrato.android.common.domain.api.banner.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel

@JsonObject
class BannerApiResponse : BaseApiResponse<BannerJsonModel>() {
    @JsonField
    var result: List<BannerJsonModel> = ArrayList()

    override fun getResults(): List<BannerJsonModel> {
        return result
    }
}
