/*
 * Carries one boolean, sent as JSON under the key grant_access, as a request body model.
 */
package velrato.android.common.presentation.screen.grantaccess.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonClass(generateAdapter = true)
data class SupportAccessRequestBody(
    val grant_access: Boolean
) : JsonModel
