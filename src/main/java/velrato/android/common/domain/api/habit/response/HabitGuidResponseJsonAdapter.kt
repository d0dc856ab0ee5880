/*
 * Maps a JSON object with a single required "guid" string to HabitGuidResponse and back. fromJson
 * ignores unrecognised keys. It fails with unexpectedNull on a JSON null guid and with
 * missingProperty if the key is absent. toJson rejects a null value and writes exactly one key.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HabitGuidResponse] with Moshi.
 */
public class HabitGuidResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HabitGuidResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  override fun fromJson(reader: JsonReader): HabitGuidResponse {
    var guid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "guid" and -1 for any other name, which is then skipped together
      // with its value.
      when (reader.selectName(options)) {
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HabitGuidResponse(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HabitGuidResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.endObject()
  }

  /**
   * 39 is the length of "GeneratedJsonAdapter(" (21), plus the type name (17), plus ")" (1).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HabitGuidResponse").append(')')
  }
}
