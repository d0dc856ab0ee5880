/*
 * Converts ClubServicesApiResponse to and from JSON with Moshi. fromJson matches each key against
 * a fixed options table by index and decodes it with the adapter for that field's type. It holds
 * each value in a local, then copies only the keys that were present onto a freshly constructed
 * instance. Keys outside the table are skipped, and an explicit JSON null for any known key is an
 * error. toJson always writes all five keys in the same order.
 */
package velrato.android.common.domain.api.club.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel

/**
 * JsonAdapter for [ClubServicesApiResponse].
 */
class ClubServicesApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClubServicesApiResponse>() {
  /**
   * Order matters: selectName returns the position in this list, and the cases in fromJson rely on
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "statuscode",
      "statusmessage", "timestamp", "result_count")

  private val mutableListOfClubServiceJsonModelAdapter:
      JsonAdapter<MutableList<ClubServiceJsonModel>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ClubServiceJsonModel::class.java), emptySet(), "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statuscode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusmessage")

  /**
   * Shared by timestamp and result_count, since both are Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ClubServicesApiResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ClubServicesApiResponse {
    reader.beginObject()
    var result: MutableList<ClubServiceJsonModel>? = null
    var statuscode: Int? = null
    var statusmessage: String? = null
    var timestamp: Long? = null
    var result_count: Long? = null
    while (reader.hasNext()) {
      // On -1 the name has not been consumed, so it has to be skipped before its value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null value for result throws the exception built by Util.unexpectedNull, naming the
        // field.
        0 -> result = mutableListOfClubServiceJsonModelAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("result", "result", reader)

        1 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode", "statuscode",
            reader)

        2 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
            "statusmessage", reader)

        3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
            reader)

        4 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
            "result_count", reader)

        else -> {}
      }
    }
    reader.endObject()
    // Absent keys keep whatever the constructor set; for example, a body with only statuscode
    // leaves result, statusmessage, timestamp and result_count at their defaults.
    return ClubServicesApiResponse().apply {
      this.result = result ?: this.result
      this.statuscode = statuscode ?: this.statuscode
      this.statusmessage = statusmessage ?: this.statusmessage
      this.timestamp = timestamp ?: this.timestamp
      this.result_count = result_count ?: this.result_count
    }
  }

  override fun toJson(writer: JsonWriter, value_: ClubServicesApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    mutableListOfClubServiceJsonModelAdapter.toJson(writer, value_.result)
    writer.name("statuscode")
    intAdapter.toJson(writer, value_.statuscode)
    writer.name("statusmessage")
    stringAdapter.toJson(writer, value_.statusmessage)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("result_count")
    longAdapter.toJson(writer, value_.result_count)
    writer.endObject()
  }
}
