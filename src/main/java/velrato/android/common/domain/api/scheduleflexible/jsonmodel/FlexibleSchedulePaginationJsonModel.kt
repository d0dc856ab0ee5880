/*
 * Holds two required, mutable integers: the total result count and the page number.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlexibleSchedulePaginationJsonModel(
    var total_results: Int,
    var page: Int
)
