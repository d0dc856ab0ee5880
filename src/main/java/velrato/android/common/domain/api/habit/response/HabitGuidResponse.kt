/*
 * Carries a habit's guid, parsed and written by its generated Moshi adapter.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HabitGuidResponse(
  public var guid: String
)
