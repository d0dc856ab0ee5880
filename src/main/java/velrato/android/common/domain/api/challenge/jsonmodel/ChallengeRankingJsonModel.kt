/*
 * Holds one entry of a challenge ranking as Moshi reads it. Only user_displayname may be null, and
 * every other property is required.
 */
package velrato.android.common.domain.api.challenge.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChallengeRankingJsonModel(var user_displayname: String?,
                                     var user_id: Long,
                                     var user_avatar: String,
                                     var unit: String,
                                     var in_progress: Boolean,
                                     var dif_since_start: String,
                                     var ranking: Long)
