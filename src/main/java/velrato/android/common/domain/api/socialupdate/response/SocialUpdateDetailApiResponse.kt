/*
 * LoganSquare response model for a single social update, whose getResults presents the optional
 * result as a list.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel

@JsonObject class SocialUpdateDetailApiResponse : BaseApiResponse<SocialUpdateJsonModel>() {
    @JsonField var result: SocialUpdateJsonModel? = null

    /**
     * A null result gives an empty list, otherwise a one-element list.
     */
    override fun getResults(): List<SocialUpdateJsonModel> = if (result == null)
        ArrayList()
    else
        listOf(result!!)
}
