/*
 * Holds the decoded body of an achievement instance get request: status code and message, result
 * count, timestamp and a nullable list of instance models, per the base get response contract.
 */
package velrato.android.common.domain.api.achievementinstance.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class AchievementInstanceGetResponse(
    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<AchievementInstanceJsonModel>?
) : BaseApiGetResponseV0<AchievementInstanceJsonModel>
