package velrato.android.common.data.api

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import rx.SingleSubscriber
import velrato.android.logging.Logger
import java.io.IOException

/** The OkHttp callback of one request sent for a Single's subscriber. */
abstract class AsyncRequestCallback(private val subscriber: SingleSubscriber<*>) : Callback {

    abstract fun onResponse(call: RealCall, response: Response)

    /** Logs the failure; subclasses report it to the subscriber. */
    open fun onFailure(call: RealCall, exception: IOException) {
        Logger.logException(exception)
    }

    final override fun onResponse(call: Call, response: Response) = onResponse(call as RealCall, response)

    final override fun onFailure(call: Call, e: IOException) = onFailure(call as RealCall, e)
}
