/*
 * Converts a habit update body between JSON and HabitPutRequestBody using Moshi. fromJson reads
 * the object's seven keys through shared Int, Long, String and Float adapters into nullable
 * locals, then builds the body once the object is closed. toJson writes the same seven keys back
 * in a fixed order. Both directions require every key and reject JSON null for any of them, so a
 * round trip keeps the same set of keys.
 */
package velrato.android.common.domain.api.habit.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HabitPutRequestBody] with Moshi.
 */
public class HabitPutRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HabitPutRequestBody>() {
  /**
   * The order of these names fixes the index that selectName returns, so the branches in fromJson
   * must stay aligned with it: "enabled" is 0 and "daily_goal" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "reminder_enabled", "timestamp_start",
      "timestamp_edit", "timestamp_end", "preferred_days", "daily_goal")

  /**
   * One Int adapter is shared by enabled and reminder_enabled, and one Long adapter by all three
   * timestamps.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp_start")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "preferred_days")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "daily_goal")

  override fun fromJson(reader: JsonReader): HabitPutRequestBody {
    // Each local starts as null so that, after the loop, null means the key never appeared; a
    // duplicate key simply overwrites the earlier value.
    var enabled: Int? = null
    var reminder_enabled: Int? = null
    var timestamp_start: Long? = null
    var timestamp_edit: Long? = null
    var timestamp_end: Long? = null
    var preferred_days: String? = null
    var daily_goal: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null value fails here with unexpectedNull, before the rest of
        // the object is read.
        0 -> enabled = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enabled", "enabled", reader)
        1 -> reminder_enabled = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reminder_enabled", "reminder_enabled", reader)
        2 -> timestamp_start = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp_start", "timestamp_start", reader)
        3 -> timestamp_edit = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp_edit", "timestamp_edit", reader)
        4 -> timestamp_end = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp_end", "timestamp_end", reader)
        5 -> preferred_days = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("preferred_days", "preferred_days", reader)
        6 -> daily_goal = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("daily_goal", "daily_goal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object is reported here with missingProperty, checked in parameter
    // order, so the first missing one in that order is the one named.
    return HabitPutRequestBody(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        reminder_enabled = reminder_enabled ?: throw
            Util.missingProperty("reminder_enabled", "reminder_enabled", reader),
        timestamp_start = timestamp_start ?: throw
            Util.missingProperty("timestamp_start", "timestamp_start", reader),
        timestamp_edit = timestamp_edit ?: throw
            Util.missingProperty("timestamp_edit", "timestamp_edit", reader),
        timestamp_end = timestamp_end ?: throw
            Util.missingProperty("timestamp_end", "timestamp_end", reader),
        preferred_days = preferred_days ?: throw
            Util.missingProperty("preferred_days", "preferred_days", reader),
        daily_goal = daily_goal ?: throw
            Util.missingProperty("daily_goal", "daily_goal", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HabitPutRequestBody?) {
    // Null is rejected rather than written as JSON null; callers that need null use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    intAdapter.toJson(writer, value_.enabled)
    writer.name("reminder_enabled")
    intAdapter.toJson(writer, value_.reminder_enabled)
    writer.name("timestamp_start")
    longAdapter.toJson(writer, value_.timestamp_start)
    writer.name("timestamp_edit")
    longAdapter.toJson(writer, value_.timestamp_edit)
    writer.name("timestamp_end")
    longAdapter.toJson(writer, value_.timestamp_end)
    writer.name("preferred_days")
    stringAdapter.toJson(writer, value_.preferred_days)
    writer.name("daily_goal")
    floatAdapter.toJson(writer, value_.daily_goal)
    writer.endObject()
  }

  /**
   * The capacity 41 equals the length of the built text: 21 for the prefix, 19 for the type name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("HabitPutRequestBody").append(')')
  }
}
