package velrato.android.common.data.api.response

/**
 * The fields every v0 api response carries around its results; a response class for one kind
 * of json model adds the result field and returns it from [getResults].
 */
open class BaseApiResponse<JsonModelType> {
    var result_count: Long = 0
    var statuscode: Int = 0
    var statusmessage: String? = null
    var timestamp: Long = 0

    /** The parsed results; none unless the response class has a result field. */
    open fun getResults(): List<JsonModelType> = emptyList()
}
