/*
 * Holds a single-club response under result and exposes it through the list-shaped results of the
 * base response.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel

@JsonObject
class ClubSingleV0ApiResponse : BaseApiResponse<ClubV0JsonModel>() {

    @JsonField
    var result: ClubV0JsonModel? = null

    /**
     * Returns a one-element list, or an empty list when result is null.
     */
    override fun getResults(): List<ClubV0JsonModel> {
            return result?.let {
                mutableListOf(it)
            } ?: ArrayList()
        }
}
