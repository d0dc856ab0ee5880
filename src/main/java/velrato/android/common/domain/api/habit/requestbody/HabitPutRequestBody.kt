/*
 * Holds the JSON body for updating a habit: like the post body but with timestamp_edit added and
 * habit_type left out, with all fields required.
 */
package velrato.android.common.domain.api.habit.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HabitPutRequestBody(
  public val enabled: Int,
  public val reminder_enabled: Int,
  public val timestamp_start: Long,
  public val timestamp_edit: Long,
  public val timestamp_end: Long,
  public val preferred_days: String,
  public val daily_goal: Float
)
