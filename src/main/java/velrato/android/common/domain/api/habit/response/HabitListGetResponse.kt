/*
 * Holds one page of habits with its timestamp and pagination meta; data defaults to an empty list
 * when absent from JSON.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonClass

import velrato.android.common.domain.api.habit.jsonmodel.HabitJsonModel
import velrato.android.networking.api.pagination.PaginationMetaJsonModel

@JsonClass(generateAdapter = true)
public data class HabitListGetResponse(
  public var data: List<HabitJsonModel> = listOf(),
  public var timestamp: Long,
  public var meta: PaginationMetaJsonModel
)
