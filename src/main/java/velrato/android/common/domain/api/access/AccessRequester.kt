package velrato.android.common.domain.api.access

import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.AppPackage
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.http.HttpRequester
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceResultJsonModel
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.request.UserApiRequestPut
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestGet
import velrato.android.common.domain.api.user.requestbody.UserJsonRequestBody
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import rx.Single
import javax.inject.Inject

/**
 * Login (the current user read with basic auth of the given e-mail and password) and sign-up.
 * Client errors are not denied, so the caller reads every refusal from the [AccessResponse].
 */
open class AccessRequester @Inject constructor() : ApiRequester(), IAccessRequester {

    @Inject lateinit var apiResponseParser: UserCurrentApiResponseParser
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var appPackage: AppPackage
    @Inject lateinit var httpRequester: HttpRequester
    @Inject lateinit var resourceRetriever: ResourceRetriever

    override fun getUserCurrentWithBasicAuth(email: String, password: String): Single<AccessResponse> =
            getUserCurrentWithBasicAuth(email, password, null)

    override fun getUserCurrentWithBasicAuth(email: String, password: String, deactivateInstallGuid: String?): Single<AccessResponse> =
            executeApiRequest(createUserCurrentRequest(email, password, deactivateInstallGuid), false)
                    .map { toAccessResponse(it) }

    override fun signUp(email: String, password: String, ipAddress: String): Single<AccessResponse> =
            executeApiRequest(UserApiRequestPut(UserJsonRequestBody(email, password, ipAddress)), false)
                    .flatMap { response ->
                        if (response.isSuccessful) getUserCurrentWithBasicAuth(email, password)
                        else Single.just(AccessResponse(null, response, null))
                    }

    /**
     * The user/current request sent with basic auth of these credentials instead of the stored
     * ones. Apps whose installs the server counts send their own request here.
     */
    protected open fun createUserCurrentRequest(loginEmail: String, loginPassword: String, deactivateInstallGuid: String?): ApiRequestGet =
            object : UserCurrentApiRequestGet(appPackage) {
                override val authType: AuthType get() = AuthType.AUTH_TYPE_EMAIL
                override val email: String? get() = loginEmail
                override val password: String? get() = loginPassword
            }

    /** The user of a successful reply; the installs that may be swapped out of a limited-device (428) reply. */
    protected fun toAccessResponse(apiResponse: ApiResponse): AccessResponse {
        val user = if (apiResponse.isSuccessful) userMapper.fromJsonModels(apiResponseParser.parse(apiResponse)).firstOrNull() else null
        val devicesToSwap = if (apiResponse.statusCode == LIMITED_DEVICE_STATUS_CODE) {
            LoganSquare.parse(apiResponse.responseBody, LimitedDeviceResultJsonModel::class.java)
        } else {
            null
        }
        return AccessResponse(user, apiResponse, devicesToSwap)
    }

    companion object {
        const val LIMITED_DEVICE_STATUS_CODE = 428
    }
}
