/*
 * Request body that carries only the integer verification code, sent as {"verification_code": n}.
 */
package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class DeleteAccountJsonRequestBody(
    val verification_code: Int
) : JsonModel
