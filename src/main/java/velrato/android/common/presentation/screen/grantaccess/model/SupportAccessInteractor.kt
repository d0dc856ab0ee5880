/*
 * Wraps the support access endpoints in Rx Singles. Each Single builds its Retrofit call only when
 * subscribed, runs it synchronously, and turns the answered seconds into a timestamp. Grant and
 * revoke send the same body type with opposite flags and read back the same response shape as the
 * get.
 */
package velrato.android.common.presentation.screen.grantaccess.model

import retrofit2.Call
import rx.Single
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.supportaccess.response.SupportAccessGetResponse
import velrato.android.common.presentation.screen.grantaccess.requestbody.SupportAccessRequestBody
import javax.inject.Inject

/**
 * Reads and changes the support access of the logged-in user. Each call answers the time the
 * access ends, or null when support has no access (the server sends 0 or a past time).
 */
class SupportAccessInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    fun getAccessUntil(): Single<Timestamp?> =
        request { retrofitApiClient.supportAccessApi.getSupportAccess() }

    fun grantAccess(): Single<Timestamp?> =
        request { retrofitApiClient.supportAccessApi.setSupportAccess(SupportAccessRequestBody(grant_access = true)) }

    fun revokeAccess(): Single<Timestamp?> =
        request { retrofitApiClient.supportAccessApi.setSupportAccess(SupportAccessRequestBody(grant_access = false)) }

    /**
     * The call runs inside fromCallable, so nothing is sent before subscription. execute blocks
     * the subscribing thread, which is why the presenter subscribes on the io scheduler.
     */
    private fun request(call: () -> Call<SupportAccessGetResponse>): Single<Timestamp?> = Single.fromCallable {
        val request = call()
        val response = request.execute()
        val body = response.body()
        // A failed status or a missing body becomes an HttpError carrying the code, message, error
        // body, method and URL, which the Single emits as its error.
        if (!response.isSuccessful || body == null) {
            throw HttpError(HttpResponse(response.code(), response.message(), response.errorBody()?.string(),
                request.request().method, request.request().url.toString()))
        }
        // For example, 0 seconds maps to the epoch, which is past, so the result is null.
        Timestamp.fromSeconds(body.result.access_until).takeIf { it.isInFuture() }
    }
}
