/*
 * Converts between JSON objects and FoodMealJsonModel for Moshi. fromJson reads portion_id, amount
 * and weight into locals, but tracks presence only for portion_id, the one parameter with a
 * default. amount and weight must be present and non-null on either path. The primary constructor
 * is used when portion_id appeared; otherwise a cached reflective defaults constructor supplies
 * its default of 0.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FoodMealJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FoodMealJsonModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("portion_id", "amount", "weight")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "portion_id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amount")

  @Volatile
  private var constructorRef: Constructor<FoodMealJsonModel>? = null

  override fun fromJson(reader: JsonReader): FoodMealJsonModel {
    var portionId: Int = 0
    var amount: String? = null
    var weight: String? = null
    // Only bit 0 is ever cleared, so after the loop the mask is either -1 (portion_id absent) or
    // -2 (present).
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          portionId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portion_id",
              "portion_id", reader)
          mask0 = mask0 and 1.inv()
        }
        // amount and weight clear no bit because they have no default; if either is absent,
        // missingProperty is thrown after the loop.
        1 -> amount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        2 -> weight = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
            "weight", reader)
      }
    }
    reader.endObject()

    if (mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      return FoodMealJsonModel(
        portionId
        ,amount ?: throw Util.missingProperty("amount", "amount", reader)
        ,weight ?: throw Util.missingProperty("weight", "weight", reader)
      )
    } else {
      // With mask -1 the synthetic constructor ignores portionId and applies the declared default;
      // the lookup is stored in constructorRef for later calls.
      val localConstructor: Constructor<FoodMealJsonModel> = this.constructorRef ?:
          FoodMealJsonModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(portionId
          ,amount ?: throw Util.missingProperty("amount", "amount", reader)
          ,weight ?: throw Util.missingProperty("weight", "weight", reader)
          ,mask0
          ,null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FoodMealJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("portion_id")
    this.intAdapter.toJson(writer, value_.portion_id)

    writer.name("amount")
    this.stringAdapter.toJson(writer, value_.amount)

    writer.name("weight")
    this.stringAdapter.toJson(writer, value_.weight)

    writer.endObject()
  }

  override fun toString(): String {
    // 39 is the exact length of GeneratedJsonAdapter(FoodMealJsonModel): 21 + 17 + 1 characters.
    return StringBuilder(39)
        .append("GeneratedJsonAdapter(").append("FoodMealJsonModel").append(')')
        .toString()
  }
}
