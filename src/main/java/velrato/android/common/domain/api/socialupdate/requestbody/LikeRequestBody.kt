package velrato.android.common.domain.api.socialupdate.requestbody

/**
 * Request body for a like call; the meaning of each like value is set by the server.
 */
data class LikeRequestBody(val like: Int)
