/*
 * Converts FoodDefinitionApiResponse to and from JSON with Moshi. fromJson walks the object's
 * keys, maps each one through options to an index, and decodes its value with the matching
 * delegate adapter into a local variable. It builds the response only after the object ends.
 * statuscode, statusmessage, result_count and timestamp are required and non-null, while result
 * may be absent or null. toJson writes the same five keys in the same order.
 */
package velrato.android.common.domain.api.fooddefinition.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel

/** [JsonAdapter] for [FoodDefinitionApiResponse]. */
class FoodDefinitionApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FoodDefinitionApiResponse>() {
  /**
   * The when branches in fromJson depend on these positions. For example, "result" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "statuscode",
      "statusmessage",
      "result_count",
      "timestamp",
      "result")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statuscode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusmessage")

  /**
   * One Long adapter decodes both result_count and timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "result_count")

  /**
   * The list type is built with Types.newParameterizedType so that each element decodes as a
   * FoodDefinitionJsonModel rather than a plain map.
   */
  private val nullableListOfFoodDefinitionJsonModelAdapter: JsonAdapter<List<FoodDefinitionJsonModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FoodDefinitionJsonModel::class.java),
          emptySet(), "result")

  /**
   * The capacity of 47 equals 21 characters for "GeneratedJsonAdapter(", 25 for the class name and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("FoodDefinitionApiResponse").append(')')
  }

  /**
   * Unknown keys are skipped. A repeated key keeps its last value. A JSON null for any of the four
   * required keys fails at once with unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): FoodDefinitionApiResponse {
    reader.beginObject()
    var statuscode: Int? = null
    var statusmessage: String? = null
    var result_count: Long? = null
    var timestamp: Long? = null
    var result: List<FoodDefinitionJsonModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
            "statuscode", reader)

        1 -> statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
            "statusmessage", reader)

        2 -> result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
            "result_count", reader)

        3 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)

        // result has no null check, so both {"result":null} and a missing result key leave it
        // null.
        4 -> result = nullableListOfFoodDefinitionJsonModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local is named result1 because result already holds the decoded list. A required key
    // that was never seen raises Util.missingProperty at this point.
    var result1 = FoodDefinitionApiResponse(
        statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
        statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage",
            reader),
        result_count = result_count ?: throw Util.missingProperty("result_count", "result_count",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        result = result)
    return result1
  }

  /**
   * A null response is refused, so wrap the adapter in nullSafe() to allow one. A null result list
   * is written or dropped according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FoodDefinitionApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statuscode")
    intAdapter.toJson(writer, value_.statuscode)
    writer.name("statusmessage")
    stringAdapter.toJson(writer, value_.statusmessage)
    writer.name("result_count")
    longAdapter.toJson(writer, value_.result_count)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("result")
    nullableListOfFoodDefinitionJsonModelAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
