package velrato.android.common.domain.api.access

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceResultJsonModel
import velrato.android.common.domain.model.user.User

/**
 * Wrapper class for all kinds of responses to API access calls. We encapsulate the [user] as well as
 * info like [statusCode] and [statusMessage] of the HTTP response.
 */
class AccessResponse(val user: User?, private val apiResponse: ApiResponse, val devicesToSwap: LimitedDeviceResultJsonModel?) {
    val statusMessage: String get() = apiResponse.message
    val statusCode: Int get() = apiResponse.statusCode
    /**
     * 450 is a non-standard status code used here to signal too many failed logins.
     */
    val hasTooManyFailedLoginAttempts: Boolean get() = apiResponse.statusCode == 450
    /**
     * Needs both the 406 code and this exact message text, so a reworded server message turns this
     * false.
     */
    val isEmailInUse: Boolean get() = apiResponse.statusCode == 406 && apiResponse.message.contains("already in use")
    /**
     * An empty swap list still counts as a resolution (size 0 >= 0); only a missing list falls
     * back to -1.
     */
    fun hasLimitedDeviceResolution(): Boolean = (devicesToSwap?.result?.installs_available_for_swap?.size ?: -1) >= 0
    val isSuccessful: Boolean get() = apiResponse.isSuccessful()
    val isUnauthorized: Boolean get() = apiResponse.statusCode == 401
}
