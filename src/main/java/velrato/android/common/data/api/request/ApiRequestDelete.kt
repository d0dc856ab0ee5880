package velrato.android.common.data.api.request

/**
 * Abstract class to override when the request removes the item its path names (DELETE, no body).
 */
abstract class ApiRequestDelete : ApiRequest() {
    override fun setMethod() {
        delete()
    }
}
