/*
 * Immutable club id and club name, both required constructor values, with a Moshi-generated
 * adapter.
 */
package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class DeleteAccountClubJsonModel(
    val club_id: Int,
    val club_name: String
) : JsonModel
