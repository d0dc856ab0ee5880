/*
 * Pagination status decoded by Moshi: a next page reference and an optional count of remaining
 * results.
 */
package velrato.android.common.data.api.pagination

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationStatusJsonModel(
        var next_page: String?,
        var results_remaining: Int? = null
)
