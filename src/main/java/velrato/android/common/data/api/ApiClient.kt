/*
 * Sends HTTP requests as Rx Singles and turns each reply into an ApiResponse, passing failures to
 * ApiErrorHandler before signalling them to the subscriber. send first asks
 * ActAsOtherAccountProvider whether act-as mode is on. While it is, PUT, POST and DELETE requests
 * fail locally with a 499 error and never reach the network. Other requests go through the base
 * HttpClient, and createCallback makes ApiRequestCallback the code that delivers their results.
 */
package velrato.android.common.data.api

import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.http.HttpClient
import velrato.android.common.data.http.HttpRequest
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import java.io.IOException
import javax.inject.Inject
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import rx.Single
import rx.SingleSubscriber

open class ApiClient @Inject constructor() : HttpClient<ApiResponse>() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var apiErrorHandler: ApiErrorHandler

    @Inject
    lateinit var actAsOtherAccountProvider: ActAsOtherAccountProvider

    override fun createCallback(
        subscriber: SingleSubscriber<in ApiResponse>,
        reportClientErrors: Boolean
    ): AsyncRequestCallback {
        return ApiRequestCallback(subscriber, reportClientErrors)
    }

    inner class ApiRequestCallback(val mSubscriber: SingleSubscriber<in ApiResponse>, val reportClientErrors: Boolean) : AsyncRequestCallback(mSubscriber) {
        override fun onResponse(call: RealCall, response: Response) {
            response.run {
                val apiResponse: ApiResponse

                // The body is read fully into a string before it is closed, because OkHttp's
                // string() consumes the stream and it can be read only once.
                val responseBody = body!!.string()
                apiResponse = ApiResponse(
                    code,
                    message,
                    responseBody,
                    request.method,
                    request.url.host
                )

                // Close the body to release the connection.
                body!!.close()

                // Client errors (400-499) go to onSuccess when reportClientErrors is false, so
                // callers can inspect them. For example, a 404 with reportClientErrors false
                // succeeds, while an unsuccessful 500 response always errors.
                if (!apiResponse.isSuccessful &&
                    !(apiResponse.statusCode in 400..499 && !reportClientErrors)
                ) {
                    apiErrorHandler.handleError(apiResponse)
                    mSubscriber.onError(HttpError(apiResponse))
                } else {

                    mSubscriber.onSuccess(apiResponse)
                }

            }
        }

        /**
         * Network failures carry no HTTP status. They are reported as a 599 response with the
         * server timeout message and an empty body, and follow the same handler-then-onError path.
         */
        override fun onFailure(call: RealCall, exception: IOException) {
            super.onFailure(call, exception)

            val apiResponse = ApiResponse(
                599,
                resourceRetriever.getString(R.string.error_server_timeout),
                "",
                call.originalRequest.method,
                call.originalRequest.url.host
            )
            apiErrorHandler.handleError(apiResponse)
            mSubscriber.onError(HttpError(apiResponse))
        }
    }

    override fun send(httpRequest: HttpRequest, reportClientErrors: Boolean): Single<ApiResponse> {
        // The regex matches any method name containing PUT, POST or DELETE; GET and PATCH do not
        // match.
        var blockAction =
            actAsOtherAccountProvider.isActAsOtherAccountEnabled() && Regex("PUT|POST|DELETE").containsMatchIn(
                httpRequest.build().method
            )

        // Write requests are refused while acting as another account
        if (blockAction) {
            // Fake error
            val request = httpRequest.build()
            // The refusal uses status 499 with the unsupported-action message, and handleError
            // still runs before the returned Single fails.
            val apiResponse = ApiResponse(
                499,
                resourceRetriever.getString(R.string.apple_test_account_action_unsupported_action),
                "",
                request.method,
                request.url.host
            )
            apiErrorHandler.handleError(apiResponse)
            return Single.error<ApiResponse>(HttpError(apiResponse))
        } else {
            return super.send(httpRequest, reportClientErrors)
        }
    }

}
