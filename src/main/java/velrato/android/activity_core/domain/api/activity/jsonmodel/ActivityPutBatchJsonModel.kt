/*
 * Holds a batch's activities and errors lists, each empty by default, with a Moshi-generated
 * adapter.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
class ActivityPutBatchJsonModel(var activities: List<ActivityPutBatchActivityJsonModel> = listOf(),
  var errors: List<ActivityPutBatchErrorJsonModel> = listOf()) : JsonModel
