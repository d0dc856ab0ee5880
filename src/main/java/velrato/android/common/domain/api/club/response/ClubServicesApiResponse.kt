/*
 * Holds the list of club services for both LoganSquare and Moshi parsing, and exposes it through
 * the shared response base.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel

/** The services clubs offer, which the club search can filter by. */
@JsonObject
@JsonClass(generateAdapter = true)
class ClubServicesApiResponse : BaseApiResponse<ClubServiceJsonModel>() {

    /**
     * Starts as an empty list, so getResults gives an empty list unless a parser assigns one.
     */
    @JsonField
    var result: MutableList<ClubServiceJsonModel> = ArrayList()

    override fun getResults(): List<ClubServiceJsonModel> = result
}
