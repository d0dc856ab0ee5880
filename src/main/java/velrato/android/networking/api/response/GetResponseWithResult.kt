package velrato.android.networking.api.response

/**
 * A response whose "result" is a single model.
 */
interface GetResponseWithResult<T> {
    var result: T?
}
