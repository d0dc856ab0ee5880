/*
 * JSON model for a single message text, which defaults to an empty string when absent.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class FullMessage(
    var message: String = ""
) : JsonModel
