/*
 * Converts FoodDefinitionPutResponse to and from a JSON object whose only recognised key is
 * "result", decoded by the FoodDefinitionJsonModel adapter. fromJson skips any other key and
 * requires result to be present and non-null. toJson writes back that single key.
 */
package velrato.android.common.domain.api.fooddefinition.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel

/** [JsonAdapter] for [FoodDefinitionPutResponse]. */
class FoodDefinitionPutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FoodDefinitionPutResponse>() {
  /**
   * The single option gives "result" index 0. Every other key returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val foodDefinitionJsonModelAdapter: JsonAdapter<FoodDefinitionJsonModel> =
          moshi.adapter(FoodDefinitionJsonModel::class.java, emptySet(), "result")

  /**
   * The capacity of 47 equals 21 characters for "GeneratedJsonAdapter(", 25 for the class name and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("FoodDefinitionPutResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FoodDefinitionPutResponse {
    reader.beginObject()
    var result: FoodDefinitionJsonModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null here raises unexpectedNull immediately. A repeated result key overwrites the
        // earlier one.
        0 -> result = foodDefinitionJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result","result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no result key, such as {}, fails here with Util.missingProperty.
    var result1 =
          FoodDefinitionPutResponse(result = result ?: throw Util.missingProperty("result", "result", reader))
    return result1
  }

  /**
   * A null value throws, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FoodDefinitionPutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    foodDefinitionJsonModelAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
