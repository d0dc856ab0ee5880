package velrato.android.common.data.http

import okhttp3.OkHttpClient
import rx.Single
import rx.SingleSubscriber
import velrato.android.common.data.api.AsyncRequestCallback

/**
 * Sends requests with OkHttp and hands each response to the callback the subclass makes, which
 * turns it into the subclass's result type.
 */
abstract class HttpClient<T> {

    var okHttpClient: OkHttpClient = OkHttpClient()

    abstract fun createCallback(subscriber: SingleSubscriber<in T>, reportClientErrors: Boolean): AsyncRequestCallback

    /** Sends the request once the Single is subscribed to. */
    open fun send(httpRequest: HttpRequest, reportClientErrors: Boolean): Single<T> = Single.create { subscriber ->
        okHttpClient.newCall(httpRequest.build()).enqueue(createCallback(subscriber, reportClientErrors))
    }
}
