package velrato.android.common.domain.api.account.reponse

import com.squareup.moshi.JsonClass

/**
 * Status of a request to send the verification e-mail; both fields are required.
 */
@JsonClass(generateAdapter = true)
data class SendVerificationEmailPostResponse(
    var statuscode: Int,
    var statusmessage: String
)
