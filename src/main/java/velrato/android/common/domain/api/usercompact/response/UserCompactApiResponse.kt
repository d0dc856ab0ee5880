/*
 * Response wrapper whose result field holds the list of compact user records, exposed to the base
 * response through getResults.
 */
package velrato.android.common.domain.api.usercompact.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel

@JsonObject
class UserCompactApiResponse : BaseApiResponse<UserCompactJsonModel>() {

    @JsonField
    var result: MutableList<UserCompactJsonModel> = mutableListOf()

    /**
     * Returns the same list instance, so changes made by callers show up in the response.
     */
    override fun getResults(): MutableList<UserCompactJsonModel> {
        return result
    }

}
