package velrato.android.common.domain.api.userprofile.jsonmodel

/**
 * Request body whose follow field is an Int, not a Boolean, so it serialises as a number.
 */
data class FollowRequestBody(val follow: Int)
