/*
 * Runs the user API calls and turns responses into User entities. For a GET, the response first
 * passes through StoreDeviceServerTimeOffset, then is parsed into JSON models, mapped to entities
 * and reduced to its first entity. The PUTs turn a User into a request body with UserMapper and
 * return the raw ApiResponse. The lateinit fields must be injected before any call.
 */
package velrato.android.common.domain.api.user.requester

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestPut
import velrato.android.common.domain.api.user.request.UserCurrentEmailApiRequestPut
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

open class UserRequester @Inject constructor() : ApiRequester(), IUserRequester {

    @Inject lateinit var apiResponseParser: UserCurrentApiResponseParser
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var appPackage: AppPackage

    /**
     * Any ApiRequestGet can be run through this chain; getCurrent is the only caller shown.
     */
    fun createGetRequestSingle(request: ApiRequestGet): Single<User> {
        return executeApiRequest(request)
                .map(StoreDeviceServerTimeOffset())
                .map(ParseApiResponseToJsonModels(apiResponseParser))
                .map(MapJsonModelsToEntities(userMapper))
                .map { input -> input.firstOrNull() }
    }

    override fun getCurrent(): Single<User> {
        return createGetRequestSingle(UserCurrentApiRequestGet(appPackage))
    }

    override fun putCurrent(remoteUser: User): Single<ApiResponse> {
        val requestBody = UserMapper.toJsonRequestBody(remoteUser)
        return executeApiRequest(UserCurrentApiRequestPut(requestBody))
    }

    /**
     * Uses the same body as putCurrent; only the request path differs.
     */
    fun putEmail(remoteUser: User): Single<ApiResponse> {
        val requestBody = UserMapper.toJsonRequestBody(remoteUser)
        return executeApiRequest(UserCurrentEmailApiRequestPut(requestBody))
    }

    // Stores the difference between device time and server time, in seconds
    inner class StoreDeviceServerTimeOffset : Func1<ApiResponse, ApiResponse> {
        override fun call(apiResponse: ApiResponse): ApiResponse {
            val timestamp = apiResponse.parseTimestamp()
            val serverTimestamp = timestamp.toSeconds()

            // A zero or negative server time leaves the stored offset unchanged.
            if (serverTimestamp > 0) {
                saveTimeOffsetToPrefs(serverTimestamp)
            }

            return apiResponse
        }

        private fun saveTimeOffsetToPrefs(serverTimestamp: Long) {
            val currentTimestampSeconds = ActivityDefinitionUtils.getCurrentTimestamp(Timestamp.Factory)
            // A positive value means the device clock is ahead; e.g. a device time of 1000 s and a
            // server time of 990 s store 10.
            VelratoAppBase.getPrefs().setLong(currentTimestampSeconds - serverTimestamp, "device_server_time_offset_seconds")
        }
    }
}
