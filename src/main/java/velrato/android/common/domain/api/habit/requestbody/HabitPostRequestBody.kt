/*
 * Holds the JSON body for creating a habit, with enabled and reminder_enabled sent as integers and
 * every field required.
 */
package velrato.android.common.domain.api.habit.requestbody

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HabitPostRequestBody(
  public val habit_type: String,
  public val preferred_days: String,
  public val daily_goal: Float,
  public val enabled: Int,
  public val reminder_enabled: Int,
  public val timestamp_start: Long,
  public val timestamp_end: Long
)
