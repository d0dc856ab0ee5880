package velrato.android.networking.api.response

/** A server response whose result is a list of items. */
interface GetResponseWithListResult<T> {
    var result: List<T>?
}
