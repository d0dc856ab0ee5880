/*
 * A Throwable that wraps an HttpResponse; the message is fixed at construction, but errorMessage
 * is re-read from the response on each access.
 */
package velrato.android.common.data.api.errorhandling

import velrato.android.common.data.http.HttpResponse

class HttpError(val response: HttpResponse) : Throwable(response.errorMessage) {

    val errorMessage: String
        get() = response.errorMessage
}
