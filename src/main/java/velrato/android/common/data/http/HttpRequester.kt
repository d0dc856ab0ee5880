package velrato.android.common.data.http

import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Single
import java.io.IOException

/** Fetches a URL with a plain GET and gives its body as text; a failed status is an error. */
open class HttpRequester {

    var client: OkHttpClient = OkHttpClient()

    fun request(url: String): Single<String> = Single.fromCallable {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("GET $url failed: ${response.code} ${response.message}")
            }
            response.body?.string() ?: ""
        }
    }
}
