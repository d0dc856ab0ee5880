/*
 * Converts FoodPortionJsonModel to and from JSON with Moshi. fromJson gathers name and weight into
 * nullable locals, skips any other field, and builds the model once the object has closed; toJson
 * writes name and then weight.
 */
package velrato.android.common.domain.api.foodportion.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FoodPortionJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPortionJsonModel>() {
  /**
   * selectName returns a name's position in this list: name gives 0, weight gives 1 and any other
   * name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "weight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "weight")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("FoodPortionJsonModel").append(')')
  }

  override fun fromJson(reader: JsonReader): FoodPortionJsonModel {
    var name: String? = null
    var weight: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull; a field that is absent is
        // caught after the loop instead.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> weight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"name":"slice"} the loop ends normally, and missingProperty is thrown here for weight.
    return FoodPortionJsonModel(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader))
  }

  override fun toJson(writer: JsonWriter, value_: FoodPortionJsonModel?) {
    if (value_ == null) {
      // A null model is refused; wrapping the adapter with nullSafe() is the way to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("weight")
    floatAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
