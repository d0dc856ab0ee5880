package velrato.android.common.domain.api.mapping.response

import com.squareup.moshi.JsonClass

/**
 * Maps an object of [type] to its [id] on the server.
 */
@JsonClass(generateAdapter = true)
data class MappingJsonObject(
    val type: String,
    val id: Long
)
