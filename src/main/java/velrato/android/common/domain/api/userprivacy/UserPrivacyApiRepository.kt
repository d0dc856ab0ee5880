/*
 * Fetches and uploads the user's privacy settings through the retrofit client's privacy API,
 * running each request inside the ApiRepository base helpers and converting between the JSON model
 * and the domain UserPrivacy. Both injected fields must be set before either call, and before
 * mapper is read, since reading an unset lateinit property throws.
 */
package velrato.android.common.domain.api.userprivacy

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.domain.api.userprivacy.requestbody.UserPrivacyRequestBody
import velrato.android.common.domain.model.userprivacy.UserPrivacy
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class UserPrivacyApiRepository @Inject constructor() : ApiRepository<UserPrivacyJsonModel, UserPrivacy>() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    @Inject
    lateinit var userPrivacyMapper: UserPrivacyMapper

    override val mapper: Mapper.JsonModelMapper<UserPrivacyJsonModel, UserPrivacy>?
        get() = userPrivacyMapper

    /**
     * Throws inside the executeApiCall block in four cases: a non-2xx status (carrying the raw
     * HTTP status message), an absent body, a null result, or null userPrivacySettings. Otherwise
     * it maps the settings to UserPrivacy.
     */
    suspend fun getPrivacySettings(): ApiResult<UserPrivacy> {
        return executeApiCall {
            val response = retrofitApiClient.userPrivacyApi.getPrivacySettings()

            if (!response.isSuccessful) {
                throw ApiRepository.VirtuagymApiException(
                    response.raw().message,
                    null,
                )
            }

            val body = response.body() ?: throw NullPointerException()
            val jsonModel = body.result!!.userPrivacySettings
            UserPrivacyMapper.toUserPrivacy(jsonModel!!)
        }
    }

    /**
     * Converts the domain settings with the injected mapper and wraps them in a request body, and
     * the void helper is used because no value comes back.
     */
    suspend fun sendPrivacySettings(userPrivacy: UserPrivacy): ApiResult<Unit> {
        return executeApiCallVoid {
            retrofitApiClient.userPrivacyApi.sendPrivacySettings(
                UserPrivacyRequestBody(
                    userPrivacyMapper.toJsonModel(userPrivacy)
                )
            )
        }
    }
}
