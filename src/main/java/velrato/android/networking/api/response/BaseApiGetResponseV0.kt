package velrato.android.networking.api.response

/**
 * A V0 GET response: status, the number of results on this page and the results themselves.
 */
interface BaseApiGetResponseV0<T> : GetResponseWithListResult<T> {
    var statuscode: Int
    var statusmessage: String
    var result_count: Long
    var timestamp: Long
    override var result: List<T>?
}
