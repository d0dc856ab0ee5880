package velrato.android.common.domain.api.socialupdate

import org.json.JSONObject
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import javax.inject.Inject

/**
 * The posts of the streams on the server. A refused call is an error that carries the server's
 * status code and message (430: the user's e-mail address is not verified yet).
 */
class SocialUpdateApiRepository @Inject constructor() : ApiRepository<SocialUpdateJsonModel, SocialUpdate>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var socialUpdateMapper: SocialUpdateMapper

    /** Likes ([like] 1) or unlikes ([like] 0) the post [socialUpdateId] as the user. */
    suspend fun likeSocialUpdate(socialUpdateId: Int, like: Int): ApiResult<Unit> = executeApiCall {
        val response = retrofitApiClient.socialUpdateApiClient.likeSocialUpdate(socialUpdateId, LikeRequestBody(like))
        if (!response.isSuccessful) {
            val message = response.errorBody()?.string()
                ?.let { runCatching { JSONObject(it).optString("message").ifEmpty { null } }.getOrNull() }
            throw VirtuagymApiException(message ?: response.message(), response.code())
        }
    }
}
