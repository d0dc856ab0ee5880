/*
 * Holds a decoded challenge ranking list reply: status code and message, result count, timestamp
 * and a nullable list of rankings, filling the properties of BaseApiGetResponseV0.
 */
package velrato.android.common.domain.api.challenge.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.challenge.jsonmodel.ChallengeRankingJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@JsonClass(generateAdapter = true)
data class ChallengeRankingListGetResponse(
        override var statuscode: Int,
        override var statusmessage: String,
        override var result_count: Long,
        override var timestamp: Long,
        override var result: List<ChallengeRankingJsonModel>?
) : BaseApiGetResponseV0<ChallengeRankingJsonModel>
