package velrato.android.networking.api.response

/** A v0 list response: the page of results, their count and the server time. */
interface BaseApiGetResponseV0<T> {
    var result_count: Long
    var timestamp: Long
    var result: List<T>?
}
