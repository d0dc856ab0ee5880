/*
 * Holds the single integer "join" value sent in a challenge join request.
 */
package velrato.android.common.domain.api.challenge.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeJoinRequestBody(val join: Int)
