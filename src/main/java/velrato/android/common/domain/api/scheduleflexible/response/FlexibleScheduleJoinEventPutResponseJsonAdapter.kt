/*
 * Converts between JSON and FlexibleScheduleJoinEventPutResponse, whose JSON object has four keys.
 * fromJson matches each name against the options list. It stores each value in a nullable local
 * and skips unknown keys. After endObject it requires all four values. toJson writes the same four
 * keys in a fixed order. Nested values go to the String, Int and List adapters that Moshi supplies
 * at construction.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJoinEventJsonModel

class FlexibleScheduleJoinEventPutResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlexibleScheduleJoinEventPutResponse>() {

  /**
   * The when in fromJson depends on this order: 0 is status, 1 is status_code, 2 is bookings and 3
   * is total_bookings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "status_code", "bookings",
      "total_bookings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * This one adapter serves both status_code and total_bookings.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status_code")

  /**
   * The parameterized List type keeps the element type, so each array item is decoded as a
   * FlexibleScheduleEventJoinEventJsonModel.
   */
  private val listOfFlexibleScheduleEventJoinEventJsonModelAdapter:
      JsonAdapter<List<FlexibleScheduleEventJoinEventJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FlexibleScheduleEventJoinEventJsonModel::class.java), emptySet(), "bookings")

  override fun fromJson(reader: JsonReader): FlexibleScheduleJoinEventPutResponse {
    reader.beginObject()
    // A null local means the key has not been seen yet. A repeated key overwrites the earlier
    // value.
    var status: String? = null
    var status_code: Int? = null
    var bookings: List<FlexibleScheduleEventJoinEventJsonModel>? = null
    var total_bookings: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For any of the four keys, a JSON null value throws at once instead of leaving the local
        // unset.
        0 -> status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        1 -> status_code = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status_code", "status_code", reader)
        2 -> bookings = listOfFlexibleScheduleEventJoinEventJsonModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("bookings", "bookings", reader)
        3 -> total_bookings = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("total_bookings", "total_bookings", reader)
        else -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four values are required. For example, {"status":"ok","status_code":200,"bookings":[]}
    // throws missingProperty for total_bookings.
    return FlexibleScheduleJoinEventPutResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        status_code = status_code ?: throw Util.missingProperty("status_code", "status_code",
            reader),
        bookings = bookings ?: throw Util.missingProperty("bookings", "bookings", reader),
        total_bookings = total_bookings ?: throw Util.missingProperty("total_bookings",
            "total_bookings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlexibleScheduleJoinEventPutResponse?) {
    // A null response cannot be written unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, whatever order they were read in.
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("status_code")
    intAdapter.toJson(writer, value_.status_code)
    writer.name("bookings")
    listOfFlexibleScheduleEventJoinEventJsonModelAdapter.toJson(writer, value_.bookings)
    writer.name("total_bookings")
    intAdapter.toJson(writer, value_.total_bookings)
    writer.endObject()
  }

  /**
   * The capacity 58 equals the 21-character prefix, the 36-character type name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(")
      append("FlexibleScheduleJoinEventPutResponse")
      append(')')
    }
}
