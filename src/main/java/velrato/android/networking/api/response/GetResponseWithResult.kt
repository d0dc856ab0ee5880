package velrato.android.networking.api.response

/** A server response whose result is one item. */
interface GetResponseWithResult<T> {
    var result: T?
}
