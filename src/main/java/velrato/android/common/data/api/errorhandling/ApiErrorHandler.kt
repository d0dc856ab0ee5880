/*
 * Logs the details of a failed API exchange, then raises an account error flag for certain status
 * codes.
 */
package velrato.android.common.data.api.errorhandling

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.logging.Logger
import javax.inject.Inject

class ApiErrorHandler @Inject constructor() {
        fun handleError(response: ApiResponse) {
            Logger.log(response.requestMethod, "Request Method")
            Logger.log(response.requestUrl, "Request URL")
            Logger.log("" + response.statusText(), "Response StatusCode")
            Logger.log(response.responseBody, "Response Body")
            // The response is released only after its method, URL, status text and body have been
            // logged.
            response.release()

            val statusCode = response.statusCode
            // Status 401, 403, 427, 428 or 450 sets the "acount_error" setting to true. Any other
            // code leaves the setting unchanged, and nothing here clears it.
            if (statusCode == 401 || statusCode == 403 || statusCode == 450 || statusCode == 427 || statusCode == 428) {
                ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "acount_error", true)
            }
        }
}
