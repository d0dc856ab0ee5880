package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * An activity of a batch the server stored: the client id it was sent with and the activity
 * instance id the server gave it.
 */
@JsonClass(generateAdapter = true)
class ActivityPutBatchActivityJsonModel(var client_id: String? = null, var act_inst_id: Long = 0) : JsonModel
