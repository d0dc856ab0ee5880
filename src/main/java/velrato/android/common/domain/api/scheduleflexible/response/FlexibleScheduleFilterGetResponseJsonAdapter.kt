/*
 * Converts between JSON and FlexibleScheduleFilterGetResponse, whose JSON object has one known
 * key, "data". fromJson collects that value in a local and drops any other key. It builds the
 * response only after endObject. Decoding and encoding of the value itself are handed to the Moshi
 * adapter for FlexibleScheduleFilterJsonModel.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleFilterJsonModel

class FlexibleScheduleFilterGetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlexibleScheduleFilterGetResponse>() {

  /**
   * selectName returns the position of a name in this list, so 0 means "data" and -1 means any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Looked up once when the adapter is built, then reused for every read and write.
   */
  private val flexibleScheduleFilterJsonModelAdapter:
      JsonAdapter<FlexibleScheduleFilterJsonModel> =
      moshi.adapter(FlexibleScheduleFilterJsonModel::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): FlexibleScheduleFilterGetResponse {
    reader.beginObject()
    var data_: FlexibleScheduleFilterJsonModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "data" throws a JsonDataException here instead of yielding a
        // response.
        0 -> data_ = flexibleScheduleFilterJsonModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        else -> {
          // Skipping both the name and its value keeps the reader on the next name, so unknown
          // keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "data" key, such as {}, throws from missingProperty.
    return FlexibleScheduleFilterGetResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlexibleScheduleFilterGetResponse?) {
    if (value_ == null) {
      // Nullable values have to go through nullSafe() instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    flexibleScheduleFilterJsonModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity 55 equals 21 characters of prefix plus 33 of type name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(")
      append("FlexibleScheduleFilterGetResponse")
      append(')')
    }
}
