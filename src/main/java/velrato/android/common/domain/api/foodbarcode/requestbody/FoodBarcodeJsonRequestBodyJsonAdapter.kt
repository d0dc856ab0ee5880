/*
 * Moshi adapter that converts FoodBarcodeJsonRequestBody to and from a JSON object with a single
 * required "barcode" string. fromJson scans the names with the options table, skips unknown keys,
 * and builds the body once the object closes; toJson writes the one key back. The options table
 * and the string adapter are created once per adapter instance.
 */
package velrato.android.common.domain.api.foodbarcode.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FoodBarcodeJsonRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FoodBarcodeJsonRequestBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "barcode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "barcode")

  override fun fromJson(reader: JsonReader): FoodBarcodeJsonRequestBody {
    var barcode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for barcode throws at once rather than being stored.
          barcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcode", "barcode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here, and if barcode appears more than once the last
    // value wins.
    return FoodBarcodeJsonRequestBody(
        barcode = barcode ?: throw Util.missingProperty("barcode", "barcode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FoodBarcodeJsonRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barcode")
    stringAdapter.toJson(writer, value_.barcode)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    return buildString(48) {
      append("GeneratedJsonAdapter(")
          .append("FoodBarcodeJsonRequestBody")
          .append(')')
    }
  }
}
