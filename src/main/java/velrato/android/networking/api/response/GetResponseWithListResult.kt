package velrato.android.networking.api.response

/**
 * A response whose "result" is a list of models.
 */
interface GetResponseWithListResult<T> {
    var result: List<T>?
}
