/*
 * Converts FoodDefinitionJsonRequestBody to and from a JSON object with Moshi. fromJson matches
 * each key against options, decodes its value with the delegate adapter for that field, and keeps
 * it in a local variable. It builds the body only after the whole object has been read. name,
 * type, language and nutrition_values are required and must not be null; every other field may be
 * absent or null. toJson writes all ten keys in a fixed order through the same delegate adapters,
 * so reading and writing agree on names and types.
 */
package velrato.android.common.domain.api.fooddefinition.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodMealJsonModel
import velrato.android.common.domain.api.fooddefinition.jsonmodel.NutrientValueJsonModel

/** [JsonAdapter] for [FoodDefinitionJsonRequestBody]. */
class FoodDefinitionJsonRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FoodDefinitionJsonRequestBody>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson rely
   * on that position. For example, "type" is at index 4. A new key must go at the end, or the
   * existing branch numbers must be changed to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
          "name",
          "brand",
          "searchfield",
          "image",
          "type",
          "language",
          "description",
          "group_code",
          "nutrition_values",
          "meal_products")

  /**
   * One adapter instance serves both name and language, the two required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
          emptySet(), "brand")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null for group_code decodes
   * to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
          emptySet(), "group_code")

  private val nutrientValueJsonModelAdapter: JsonAdapter<NutrientValueJsonModel> =
          moshi.adapter(NutrientValueJsonModel::class.java, emptySet(), "nutrition_values")

  /**
   * Types.newParameterizedType keeps the String key type and the FoodMealJsonModel value type,
   * which would otherwise be lost to erasure, so map entries decode into model objects.
   */
  private val nullableMapOfStringFoodMealJsonModelAdapter:
          JsonAdapter<Map<String, FoodMealJsonModel>?> =
          moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                  FoodMealJsonModel::class.java), emptySet(), "meal_products")

  /**
   * The capacity of 51 equals 21 characters for "GeneratedJsonAdapter(", 29 for the class name and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("FoodDefinitionJsonRequestBody").append(')')
  }

  /**
   * Keys may arrive in any order. If a key is repeated, its last value wins. A JSON null for a
   * required key fails at once through unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): FoodDefinitionJsonRequestBody {
    reader.beginObject()
    var name: String? = null
    var brand: String? = null
    var searchfield: String? = null
    var image: String? = null
    var type: Int? = null
    var language: String? = null
    var description: String? = null
    var group_code: Int? = null
    var nutrition_values: NutrientValueJsonModel? = null
    var meal_products: Map<String, FoodMealJsonModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Util.unexpectedNull raises JsonDataException naming the property and the reader's
        // current path.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> brand = nullableStringAdapter.fromJson(reader)
        2 -> searchfield = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableStringAdapter.fromJson(reader)
        4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> language = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("language", "language", reader)

        6 -> description = nullableStringAdapter.fromJson(reader)
        7 -> group_code = nullableIntAdapter.fromJson(reader)
        8 -> nutrition_values = nutrientValueJsonModelAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("nutrition_values", "nutrition_values", reader)

        9 -> meal_products = nullableMapOfStringFoodMealJsonModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before any required-field check, so a missing field is reported only after
    // the whole object has been consumed.
    reader.endObject()
    // Each required field that was never seen raises Util.missingProperty. For example,
    // {"name":"x","type":1,"language":"en"} fails on nutrition_values, while the absent optional
    // fields stay null.
    var result = FoodDefinitionJsonRequestBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            brand = brand,
            searchfield = searchfield,
            image = image,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            description = description,
            group_code = group_code,
            nutrition_values = nutrition_values ?: throw Util.missingProperty("nutrition_values",
            "nutrition_values", reader),
            meal_products = meal_products)
    return result
  }

  /**
   * A null body is rejected here, so callers who need null support must wrap the adapter with
   * nullSafe(). The optional fields that are null are written as nulls or dropped, depending on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FoodDefinitionJsonRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("searchfield")
    nullableStringAdapter.toJson(writer, value_.searchfield)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("group_code")
    nullableIntAdapter.toJson(writer, value_.group_code)
    writer.name("nutrition_values")
    nutrientValueJsonModelAdapter.toJson(writer, value_.nutrition_values)
    writer.name("meal_products")
    nullableMapOfStringFoodMealJsonModelAdapter.toJson(writer, value_.meal_products)
    writer.endObject()
  }
}
