package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * An activity of a batch the server refused: its client id and the server's reason.
 */
@JsonClass(generateAdapter = true)
class ActivityPutBatchErrorJsonModel(var client_id: String? = null, var error: String? = null) : JsonModel
