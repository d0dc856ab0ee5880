/*
 * Response model for a list of food instances: LoganSquare fills result through its generated
 * mapper, and getResults hands that list to BaseApiResponse callers, empty when the response had
 * none.
 */
package velrato.android.common.domain.api.foodinstance.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel

@JsonObject
class FoodInstanceApiResponseJsonModel : BaseApiResponse<FoodInstanceJsonModel>() {

    @JsonField
    var result: List<FoodInstanceJsonModel> = ArrayList()

    override fun getResults(): List<FoodInstanceJsonModel> {
        return result
    }

}
