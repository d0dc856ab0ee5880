/*
 * Fetches lists of compact users. Each public method picks one endpoint of UserCompactApi and
 * passes it to users. users runs the call inside executeApiCall, reads the raw body's result array
 * by hand and maps the entries through UserCompactMapper. Both injected fields are lateinit, so
 * they must be set before any method runs.
 */
package velrato.android.common.domain.api.usercompact

import org.json.JSONObject
import retrofit2.Response
import okhttp3.ResponseBody
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import javax.inject.Inject

/**
 * Pages of users in their compact form. Pages start at 1; each reply's "result" holds the users of
 * that page, so a page shorter than asked for is the last one.
 */
open class UserCompactApiRepository @Inject constructor() : ApiRepository<UserCompactJsonModel, UserCompact>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var userCompactMapper: UserCompactMapper

    /**
     * Read on every use, so the client is fetched only after injection has happened.
     */
    private val api: UserCompactApi
        get() = retrofitApiClient.userCompactApi

    /**
     * Hands the injected mapper to the base class under the typed interface it declares.
     */
    @Suppress("UNCHECKED_CAST")
    override val mapper: Mapper.JsonModelMapper<UserCompactJsonModel, UserCompact>?
        get() = userCompactMapper as Mapper.JsonModelMapper<UserCompactJsonModel, UserCompact>

    open suspend fun getFollowers(userId: Int, pageNumber: Int, itemsPerPage: Int): ApiResult<List<UserCompact>> =
        users { api.getFollowers(userId, pageNumber, itemsPerPage) }

    open suspend fun getGroupMembers(groupId: Int, pageNumber: Int, itemsPerPage: Int): ApiResult<List<UserCompact>> =
        users { api.getGroupMembers(groupId, pageNumber, itemsPerPage) }

    open suspend fun getFollowings(userId: Int, pageNumber: Int, itemsPerPage: Int): ApiResult<List<UserCompact>> =
        users { api.getFollowings(userId, pageNumber, itemsPerPage) }

    open suspend fun getUserLikers(userId: Int, pageNumber: Int, itemsPerPage: Int): ApiResult<List<UserCompact>> =
        users { api.getUserLikers(userId, pageNumber, itemsPerPage) }

    open suspend fun getUpdateLikers(updateId: Int): ApiResult<List<UserCompact>> = users { api.getUpdateLikers(updateId) }

    open suspend fun getMessageLikers(messageId: Int): ApiResult<List<UserCompact>> = users { api.getMessageLikers(messageId) }

    open suspend fun searchUsers(query: String, pageNumber: Int, itemsPerPage: Int): ApiResult<List<UserCompact>> =
        users { api.searchUsers(query, pageNumber, itemsPerPage) }

    /**
     * Shared by all public methods. Only the endpoint call differs, while status checking, parsing
     * and mapping are the same.
     */
    private suspend fun users(call: suspend () -> Response<ResponseBody>): ApiResult<List<UserCompact>> = executeApiCall {
        val response = call()
        // A non-success status throws with the HTTP message and code, and no body is read.
        if (!response.isSuccessful) throw VirtuagymApiException(response.message(), response.code())
        // A missing or non-array result gives null, which the next step turns into an empty list.
        val result = JSONObject(response.body()!!.string()).optJSONArray("result")
        // Each user object is read with opt getters, so a missing user_id gives 0, is_online gives
        // false and a missing name or avatar gives empty text. For example, a result of length 3
        // maps indices 0, 1 and 2.
        val models = (0 until (result?.length() ?: 0)).map { index ->
            val user = result!!.getJSONObject(index)
            UserCompactJsonModel(
                user.optInt("user_id"),
                user.optBoolean("is_online"),
                user.optString("user_displayname"),
                user.optString("user_avatar"),
            )
        }
        // The models keep the order of the JSON array.
        userCompactMapper.fromJsonModels(models)
    }
}
