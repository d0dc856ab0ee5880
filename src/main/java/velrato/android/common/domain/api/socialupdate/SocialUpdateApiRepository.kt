/*
 * Wraps SocialUpdateApiClient in suspend calls that return ApiResult. Stream pages go through
 * executeAndMapList with the client call passed in. A single update is parsed by hand from the raw
 * body and mapped through socialUpdateMapper. Likes send a LikeRequestBody through
 * executeApiCallVoid. The client is reached through retrofitApiClient on every call, so both
 * injected fields must be set first.
 */
package velrato.android.common.domain.api.socialupdate

import com.squareup.moshi.Moshi
import org.json.JSONObject
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel
import velrato.android.common.domain.api.socialupdate.requestbody.LikeRequestBody
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import javax.inject.Inject

/** The social updates of the community stream and of one post, and the likes of updates and messages. */
class SocialUpdateApiRepository @Inject constructor() : ApiRepository<SocialUpdateJsonModel, SocialUpdate>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var socialUpdateMapper: SocialUpdateMapper

    override val mapper: Mapper.JsonModelMapper<SocialUpdateJsonModel, SocialUpdate>
        get() = socialUpdateMapper

    /** A page (from 1) of the stream of [contentTypeId] (SocialUpdateApiClient.ContentType) in the club. */
    suspend fun getUserSocialUpdates(clubId: Long, userId: Int, contentTypeId: Int, entriesPerPage: Int, page: Int): ApiResult<List<SocialUpdate>> =
        executeAndMapList {
            // For contentTypeId, pass an id such as ContentType.OWN.id, which is 2.
            retrofitApiClient.socialUpdateApiClient.getUserSocialUpdates(clubId, userId, contentTypeId, entriesPerPage, page)
        }

    suspend fun getSocialUpdate(updateId: Long): ApiResult<SocialUpdate> = executeApiCall {
        val response = retrofitApiClient.socialUpdateApiClient.getSocialUpdate(updateId)
        // A status that is not a success becomes an API exception with the status message and
        // code, thrown inside executeApiCall.
        if (!response.isSuccessful) throw VirtuagymApiException(response.message(), response.code())
        // Unlike MessageApiRepository.getMessage, a result that is not an object throws
        // JSONException. So does a missing result, and a null body throws at the !!.
        val result = JSONObject(response.body()!!.string()).getJSONObject("result").toString()
        // A new Moshi instance is built on every call, and a JSON null result fails at the !!.
        socialUpdateMapper.fromJsonModel(Moshi.Builder().build().adapter(SocialUpdateJsonModel::class.java).fromJson(result)!!)
    }

    /** [liked] 1 likes the update, 0 takes the like back. */
    suspend fun likeSocialUpdate(updateId: Int, liked: Int): ApiResult<Unit> =
        executeApiCallVoid { retrofitApiClient.socialUpdateApiClient.likeSocialUpdate(updateId, LikeRequestBody(liked)) }

    /** [liked] 1 likes the message, 0 takes the like back. */
    suspend fun likeMessage(messageId: Int, liked: Int): ApiResult<Unit> =
        executeApiCallVoid { retrofitApiClient.socialUpdateApiClient.likeMessage(messageId, LikeRequestBody(liked)) }
}
