/*
 * Carries a list of club goals in the JSON "result" field and hands it out as the generic
 * response's results; the list starts empty until parsing replaces it.
 */
package velrato.android.common.domain.api.clubgoal.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel

@JsonObject
class ClubGoalApiResponse : BaseApiResponse<ClubGoalJsonModel>() {
    @JsonField var result: List<ClubGoalJsonModel> = ArrayList()

    override fun getResults(): List<ClubGoalJsonModel> {
        return result
    }
}
