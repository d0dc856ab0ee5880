/*
 * Reads and writes HabitPostResponse as an object whose "data" key holds a nested guid object.
 * That nested object is delegated to the HabitGuidResponse adapter from the same Moshi instance.
 * Unknown keys are skipped. A null data fails at once, and a missing data fails once the whole
 * object has been read. Error messages use "data_" as the property name and "data" as the JSON
 * name.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [HabitPostResponse] with Moshi.
 */
public class HabitPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HabitPostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val habitGuidResponseAdapter: JsonAdapter<HabitGuidResponse> =
      moshi.adapter(HabitGuidResponse::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): HabitPostResponse {
    var data_: HabitGuidResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = habitGuidResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HabitPostResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Writes only the data key; a null value must be wrapped with nullSafe first.
   */
  override fun toJson(writer: JsonWriter, value_: HabitPostResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    habitGuidResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 39 covers the 21-character prefix, the 17-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HabitPostResponse").append(')')
  }
}
