package velrato.android.common.domain.api

/**
 * Results can either represent:
 *  - a successful response and the related [data] for it
 *  - a [Loading] state, while requesting data from the API
 *  - an [Error] result, wrapping a thrown exception
 */
sealed class ApiResult<out T> {
    /**
     * Success requires a non-null payload type, so absence of data must be expressed as Error or
     * Loading.
     */
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
}
