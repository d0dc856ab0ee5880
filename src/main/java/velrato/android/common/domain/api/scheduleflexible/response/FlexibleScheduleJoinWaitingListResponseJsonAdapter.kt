/*
 * Converts between JSON and FlexibleScheduleJoinWaitingListResponse. It reads status, status_code
 * and bookings into nullable locals and skips other keys. It then builds the response after
 * endObject. status and status_code are required. A missing bookings key becomes an empty list.
 * toJson always writes all three keys.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.scheduleflexible.jsonmodel.FlexibleScheduleEventJoinWaitingListJsonModel

class FlexibleScheduleJoinWaitingListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlexibleScheduleJoinWaitingListResponse>() {

  /**
   * Index 0 is status, 1 is status_code and 2 is bookings, and the when in fromJson relies on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "status_code",
      "bookings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "status_code")

  /**
   * Each item of the bookings array is decoded as a FlexibleScheduleEventJoinWaitingListJsonModel,
   * because the List type carries its element type.
   */
  private val listOfFlexibleScheduleEventJoinWaitingListJsonModelAdapter:
      JsonAdapter<List<FlexibleScheduleEventJoinWaitingListJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FlexibleScheduleEventJoinWaitingListJsonModel::class.java), emptySet(), "bookings")

  override fun fromJson(reader: JsonReader): FlexibleScheduleJoinWaitingListResponse {
    reader.beginObject()
    var status: String? = null
    var status_code: Int? = null
    var bookings: List<FlexibleScheduleEventJoinWaitingListJsonModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        1 -> status_code = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status_code", "status_code", reader)
        // A bookings key with a JSON null value still throws, although leaving the key out is
        // accepted.
        2 -> bookings = listOfFlexibleScheduleEventJoinWaitingListJsonModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bookings", "bookings", reader)
        else -> {
          // Unknown keys are skipped with their values, so the loop stays on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"status":"ok","status_code":200} yields a response with an empty bookings
    // list. Leaving out status_code throws missingProperty.
    return FlexibleScheduleJoinWaitingListResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        status_code = status_code ?: throw Util.missingProperty("status_code", "status_code",
            reader),
        bookings = bookings ?: listOf()
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlexibleScheduleJoinWaitingListResponse?) {
    // Writing null is refused unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("status_code")
    intAdapter.toJson(writer, value_.status_code)
    // The bookings key is written even when the list is empty, for example "bookings":[].
    writer.name("bookings")
    listOfFlexibleScheduleEventJoinWaitingListJsonModelAdapter.toJson(writer, value_.bookings)
    writer.endObject()
  }

  /**
   * The capacity 61 equals 21 characters of prefix, 39 of type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(")
      append("FlexibleScheduleJoinWaitingListResponse")
      append(')')
    }
}
