/*
 * Carries a single act_inst_id value, zero by default, serialized by a Moshi-generated adapter.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class ActivityPutJsonModel(var act_inst_id: Long = 0) : JsonModel
