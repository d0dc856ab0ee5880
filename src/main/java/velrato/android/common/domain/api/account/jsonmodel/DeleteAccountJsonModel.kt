package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * What the server tells before an account is deleted: the clubs the account belongs to and the
 * code to confirm the deletion with.
 */
@JsonClass(generateAdapter = true)
data class DeleteAccountJsonModel(
    val clubs: List<DeleteAccountClubJsonModel>,
    val verification_code: Int
) : JsonModel
