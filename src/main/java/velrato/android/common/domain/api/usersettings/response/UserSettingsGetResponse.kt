/*
 * Holds the reply to a settings GET: a pagination status and the settings payload, both required;
 * UserSettingsGetResponseJsonAdapter reads and writes it.
 */
package velrato.android.common.domain.api.usersettings.response

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.pagination.PaginationStatusJsonModel
import velrato.android.common.domain.api.usersettings.jsonmodel.UserSettingsJsonModel

@JsonClass(generateAdapter = true)
data class UserSettingsGetResponse(
    var status: PaginationStatusJsonModel,
    var result: UserSettingsJsonModel
)
