/*
 * Converts a HabitJsonModel to and from a JSON object whose keys match its property names. Reading
 * walks the object once and matches each key against options by index. Each value is decoded by
 * the adapter for its Kotlin type into a local nullable slot, and the model is built only after
 * endObject, when every required slot must be filled. Writing emits all ten keys in a fixed order.
 * The five type adapters come once from the Moshi instance passed to the constructor and are
 * reused by every call.
 */
package velrato.android.common.domain.api.habit.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HabitJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<HabitJsonModel>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches in fromJson; inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "habit_type",
      "preferred_days", "user_id", "daily_goal", "enabled", "reminder_enabled",
      "timestamp_start", "timestamp_end", "timestamp_edit")

  /**
   * One adapter per value type is shared by all fields of that type; this one reads and writes
   * guid, habit_type and preferred_days.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "guid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "user_id")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "daily_goal")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "enabled")

  /**
   * Uses the boxed Long type so that timestamp_end, the only nullable field, can carry null, while
   * longAdapter serves the required user_id and timestamps.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp_end")

  /**
   * Each field first lands in a nullable local. A JSON null for a required key throws
   * unexpectedNull at once, while an absent required key is caught only after the loop and throws
   * missingProperty. A key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): HabitJsonModel {
    reader.beginObject()
    var guid: String? = null
    var habit_type: String? = null
    var preferred_days: String? = null
    var user_id: Long? = null
    var daily_goal: Float? = null
    var enabled: Boolean? = null
    var reminder_enabled: Boolean? = null
    var timestamp_start: Long? = null
    var timestamp_end: Long? = null
    var timestamp_edit: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key outside options is skipped together with its whole value, including any nested
          // object or array, so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
        }
        1 -> {
          habit_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("habit_type", "habit_type",
              reader)
        }
        2 -> {
          preferred_days = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferred_days",
              "preferred_days", reader)
        }
        3 -> {
          user_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
        }
        4 -> {
          daily_goal = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily_goal", "daily_goal",
              reader)
        }
        5 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
        }
        6 -> {
          reminder_enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reminder_enabled",
              "reminder_enabled", reader)
        }
        7 -> {
          timestamp_start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_start",
              "timestamp_start", reader)
        }
        8 ->
          timestamp_end = nullableLongAdapter.fromJson(reader)
        9 -> {
          timestamp_edit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_edit",
              "timestamp_edit", reader)
        }
      }
    }
    reader.endObject()
    // Required values are checked in constructor-argument order, so when several keys are missing
    // the error names the first of them, e.g. guid before user_id.
    return HabitJsonModel(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        habit_type = habit_type ?: throw Util.missingProperty("habit_type", "habit_type", reader),
        preferred_days = preferred_days ?: throw Util.missingProperty("preferred_days", "preferred_days", reader),
        user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
        daily_goal = daily_goal ?: throw Util.missingProperty("daily_goal", "daily_goal", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        reminder_enabled = reminder_enabled ?: throw Util.missingProperty("reminder_enabled", "reminder_enabled",
            reader),
        timestamp_start = timestamp_start ?: throw Util.missingProperty("timestamp_start", "timestamp_start",
            reader),
        timestamp_end = timestamp_end,
        timestamp_edit = timestamp_edit ?: throw Util.missingProperty("timestamp_edit", "timestamp_edit",
            reader)
    )
  }

  /**
   * Refuses a null model instead of writing JSON null. For a non-null model, all ten keys are
   * written in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: HabitJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("habit_type")
    stringAdapter.toJson(writer, value_.habit_type)
    writer.name("preferred_days")
    stringAdapter.toJson(writer, value_.preferred_days)
    writer.name("user_id")
    longAdapter.toJson(writer, value_.user_id)
    writer.name("daily_goal")
    floatAdapter.toJson(writer, value_.daily_goal)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("reminder_enabled")
    booleanAdapter.toJson(writer, value_.reminder_enabled)
    writer.name("timestamp_start")
    longAdapter.toJson(writer, value_.timestamp_start)
    writer.name("timestamp_end")
    // timestamp_end goes through the boxed adapter, so a null value is handed on rather than
    // rejected.
    nullableLongAdapter.toJson(writer, value_.timestamp_end)
    writer.name("timestamp_edit")
    longAdapter.toJson(writer, value_.timestamp_edit)
    writer.endObject()
  }

  /**
   * The capacity 36 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 14
   * for "HabitJsonModel" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HabitJsonModel").append(')')
  }
}
