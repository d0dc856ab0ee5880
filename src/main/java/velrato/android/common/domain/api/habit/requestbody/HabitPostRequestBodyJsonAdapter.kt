/*
 * Converts a HabitPostRequestBody to and from a JSON object with the same seven key names as its
 * properties. fromJson accepts keys in any order and sends each known value through the adapter
 * for its type into a nullable local. It builds the body after endObject, while toJson writes all
 * seven keys in declaration order. Unlike the habit model adapter, every field is required, so
 * timestamp_end has no nullable adapter, and enabled and reminder_enabled are read and written as
 * integers.
 */
package velrato.android.common.domain.api.habit.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HabitPostRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<HabitPostRequestBody>() {
  /**
   * Index order decides which when branch handles a key in fromJson, so the two must be kept in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("habit_type", "preferred_days",
      "daily_goal", "enabled", "reminder_enabled", "timestamp_start", "timestamp_end")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "habit_type")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "daily_goal")

  /**
   * Shared by enabled and reminder_enabled, so a JSON boolean such as true is not accepted for
   * either field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "enabled")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "timestamp_start")

  /**
   * A required key sent as JSON null throws unexpectedNull during the loop, and a required key
   * never sent throws missingProperty afterwards. Repeated keys overwrite, so
   * {"enabled":1,"enabled":0} yields 0.
   */
  override fun fromJson(reader: JsonReader): HabitPostRequestBody {
    reader.beginObject()
    var habit_type: String? = null
    var preferred_days: String? = null
    var daily_goal: Float? = null
    var enabled: Int? = null
    var reminder_enabled: Int? = null
    var timestamp_start: Long? = null
    var timestamp_end: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are dropped along with their full value, so extra fields in the
          // input do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          habit_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("habit_type", "habit_type",
              reader)
        }
        1 -> {
          preferred_days = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferred_days",
              "preferred_days", reader)
        }
        2 -> {
          daily_goal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily_goal", "daily_goal",
              reader)
        }
        3 -> {
          enabled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
        }
        4 -> {
          reminder_enabled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminder_enabled",
              "reminder_enabled", reader)
        }
        5 -> {
          timestamp_start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_start",
              "timestamp_start", reader)
        }
        6 -> {
          // timestamp_end is required here, so a JSON null throws, unlike in the habit model.
          timestamp_end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_end",
              "timestamp_end", reader)
        }
      }
    }
    reader.endObject()
    // Fields are checked in constructor-argument order, so the first missing one, e.g. habit_type
    // before daily_goal, is the one named in the error.
    return HabitPostRequestBody(
        habit_type = habit_type ?: throw Util.missingProperty("habit_type", "habit_type", reader),
        preferred_days = preferred_days ?: throw Util.missingProperty("preferred_days", "preferred_days", reader),
        daily_goal = daily_goal ?: throw Util.missingProperty("daily_goal", "daily_goal", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        reminder_enabled = reminder_enabled ?: throw Util.missingProperty("reminder_enabled", "reminder_enabled",
            reader),
        timestamp_start = timestamp_start ?: throw Util.missingProperty("timestamp_start", "timestamp_start",
            reader),
        timestamp_end = timestamp_end ?: throw Util.missingProperty("timestamp_end", "timestamp_end", reader)
    )
  }

  /**
   * A null body throws instead of producing JSON null; callers that need null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HabitPostRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("habit_type")
    stringAdapter.toJson(writer, value_.habit_type)
    writer.name("preferred_days")
    stringAdapter.toJson(writer, value_.preferred_days)
    writer.name("daily_goal")
    floatAdapter.toJson(writer, value_.daily_goal)
    writer.name("enabled")
    intAdapter.toJson(writer, value_.enabled)
    writer.name("reminder_enabled")
    intAdapter.toJson(writer, value_.reminder_enabled)
    writer.name("timestamp_start")
    longAdapter.toJson(writer, value_.timestamp_start)
    writer.name("timestamp_end")
    longAdapter.toJson(writer, value_.timestamp_end)
    writer.endObject()
  }

  /**
   * 42 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 20 for
   * "HabitPostRequestBody" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HabitPostRequestBody").append(')')
  }
}
