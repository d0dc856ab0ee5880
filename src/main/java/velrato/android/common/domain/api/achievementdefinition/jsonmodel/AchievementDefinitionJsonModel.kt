/*
 * Holds one achievement definition parsed from JSON: six required fields plus nullable type,
 * achieved_message and hint, with Moshi asked to build its adapter.
 */
package velrato.android.common.domain.api.achievementdefinition.jsonmodel

import com.squareup.moshi.JsonClass

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class AchievementDefinitionJsonModel(
    var id: String,
    var name: String,
    var url_id: String,
    var thumb: String,
    var hidden: Int,
    var points: Int,
    var type: String?,
    var achieved_message: String?,
    var hint: String?
) : JsonModel
