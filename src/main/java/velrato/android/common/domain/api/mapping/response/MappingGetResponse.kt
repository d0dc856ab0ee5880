/*
 * Holds the non-null list of mapping objects found under the JSON key result.
 */
package velrato.android.common.domain.api.mapping.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MappingGetResponse(
    var result: List<MappingJsonObject>
)
