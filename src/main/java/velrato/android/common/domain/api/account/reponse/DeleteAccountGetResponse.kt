/*
 * Holds a response envelope of status code, status message, result count and timestamp, plus a
 * result model that may be null.
 */
package velrato.android.common.domain.api.account.reponse

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonModel

@JsonClass(generateAdapter = true)
data class DeleteAccountGetResponse(
    var statuscode: Int,
    var statusmessage: String,
    var result_count: Long,
    var timestamp: Long,
    var result: DeleteAccountJsonModel?
)
