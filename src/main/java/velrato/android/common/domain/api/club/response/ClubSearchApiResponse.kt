/*
 * Holds the single club of a search answer and offers it to the shared response base as a list.
 */
package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel

/** One club found by a club search. */
@JsonObject
class ClubSearchApiResponse : BaseApiResponse<ClubV1JsonModel>() {

    @JsonField
    var result: ClubV1JsonModel? = null

    /**
     * A missing club gives an empty list, and a found one gives a list of one.
     */
    override fun getResults(): List<ClubV1JsonModel> = listOfNotNull(result)
}
