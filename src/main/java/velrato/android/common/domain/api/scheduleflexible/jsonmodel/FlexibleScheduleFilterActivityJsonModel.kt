/*
 * Holds one activity filter option with four non-null fields and no defaults; equality, hashing
 * and copy come from it being a data class.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlexibleScheduleFilterActivityJsonModel(
        val activity_id: Long,
        val name: String,
        val category_guid: String,
        val color: String)
