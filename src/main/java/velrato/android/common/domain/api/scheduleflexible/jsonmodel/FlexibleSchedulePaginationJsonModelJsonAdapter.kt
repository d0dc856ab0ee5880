/*
 * Converts between a JSON object and FlexibleSchedulePaginationJsonModel, using a single Int
 * adapter to read and write both total_results and page. Both keys are required and neither has a
 * default, so fromJson builds the model directly without a mask or reflection. A missing key
 * throws once the object ends.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FlexibleSchedulePaginationJsonModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlexibleSchedulePaginationJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_results", "page")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total_results")

  public override fun fromJson(reader: JsonReader): FlexibleSchedulePaginationJsonModel {
    var total_results: Int? = null
    var page: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total_results = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total_results",
            "total_results", reader)
        // An explicit null for either key throws at once, and a repeated key keeps its last value.
        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys throw here, after the whole object has been consumed.
    return FlexibleSchedulePaginationJsonModel(
        total_results = total_results ?: throw Util.missingProperty("total_results",
            "total_results", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FlexibleSchedulePaginationJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_results")
    intAdapter.toJson(writer, value_.total_results)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.endObject()
  }

  /**
   * The capacity matches the length of the built string: 21 + 35 + 1 = 57 characters.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("FlexibleSchedulePaginationJsonModel")
      append(')') }
}
