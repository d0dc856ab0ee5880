/*
 * Holds a list of v0 clubs for LoganSquare parsing and exposes it through the shared response
 * base.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

@JsonObject
class ClubV0ApiResponse : BaseApiResponse<ClubV0JsonModel>() {

    @JsonField
    var result: List<ClubV0JsonModel>? = null

    override fun getResults(): List<ClubV0JsonModel> {
        // A missing or null result becomes a new empty list, so callers never receive null.
        return result ?: ArrayList()
    }
}
