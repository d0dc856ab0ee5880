package velrato.android.common.domain.api.club.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel

/** The clubs a v1 club request (such as the club search) sends back. */
@JsonObject
@JsonClass(generateAdapter = true)
class ClubV1ApiResponse : BaseApiResponse<ClubV1JsonModel>() {

    @JsonField
    var result: MutableList<ClubV1JsonModel> = ArrayList()

    override fun getResults(): List<ClubV1JsonModel> = result
}
