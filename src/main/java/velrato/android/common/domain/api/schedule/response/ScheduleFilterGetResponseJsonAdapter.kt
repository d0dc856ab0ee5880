/*
 * Converts ScheduleFilterGetResponse to and from JSON with Moshi; its single field holds a filter
 * model under the key result. fromJson reads one object and skips every other key. toJson writes
 * back an object with just that key. The nested model is read and written entirely by the delegate
 * adapter.
 */
package velrato.android.common.domain.api.schedule.response

class ScheduleFilterGetResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<velrato.android.common.domain.api.schedule.response.ScheduleFilterGetResponse>() {

  /**
   * selectName maps result to index 0, and any other key yields -1.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("result")

  private val scheduleFilterJsonModelAdapter: com.squareup.moshi.JsonAdapter<velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel> = moshi.adapter(velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel::class.java,
      kotlin.collections.emptySet(), "result")

  override fun toString(): kotlin.String {
    // 47 is 21 for the prefix, plus 25 for the class name, plus 1 for the parenthesis.
    return buildString(47) {
      append("GeneratedJsonAdapter(").append("ScheduleFilterGetResponse").append(')')
    }
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): velrato.android.common.domain.api.schedule.response.ScheduleFilterGetResponse {
    var result: velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Unlike the event range response, result here may be neither null nor absent. A null
        // throws unexpectedNull here, and a missing key throws missingProperty below.
        0 -> result = scheduleFilterJsonModelAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("result",
            "result", reader)
      }
    }
    reader.endObject()
    return velrato.android.common.domain.api.schedule.response.ScheduleFilterGetResponse(
        result = result ?: throw com.squareup.moshi.internal.Util.missingProperty("result", "result", reader)
        )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: velrato.android.common.domain.api.schedule.response.ScheduleFilterGetResponse?) {
    // A null value throws, so nullable writes need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    scheduleFilterJsonModelAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
