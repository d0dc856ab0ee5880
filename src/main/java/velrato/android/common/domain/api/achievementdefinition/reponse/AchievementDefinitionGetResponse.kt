/*
 * Holds a parsed achievement definition GET reply: status code and message, result count,
 * timestamp and an optional list of definition models.
 */
package velrato.android.common.domain.api.achievementdefinition.reponse

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.achievementdefinition.jsonmodel.AchievementDefinitionJsonModel
import velrato.android.networking.api.response.BaseApiGetResponseV0

/**
 * With generateAdapter set, Moshi uses AchievementDefinitionGetResponseJsonAdapter for this type.
 */
@JsonClass(generateAdapter = true)
data class AchievementDefinitionGetResponse(
    override var statuscode: Int,
    override var statusmessage: String,
    override var result_count: Long,
    override var timestamp: Long,
    override var result: List<AchievementDefinitionJsonModel>?
) : BaseApiGetResponseV0<AchievementDefinitionJsonModel>
