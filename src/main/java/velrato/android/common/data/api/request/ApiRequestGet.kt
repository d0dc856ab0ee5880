package velrato.android.common.data.api.request

/**
 * Abstract class to override when the request reads data with a GET and has no body.
 */
abstract class ApiRequestGet : ApiRequest() {
    override fun setMethod() {
        get()
    }
}
