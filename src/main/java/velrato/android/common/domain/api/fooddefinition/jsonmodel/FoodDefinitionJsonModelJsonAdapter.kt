/*
 * Converts between JSON objects and FoodDefinitionJsonModel for Moshi, handing nested values such
 * as meal products and portions to child adapters, one per field type. fromJson matches each key
 * by its index in options and reads the value with the matching child adapter. It then clears that
 * index's bit in a presence mask, which later picks between the primary constructor and Kotlin's
 * defaults constructor. That defaults constructor is looked up by reflection once and cached.
 * toJson writes all twenty keys back in the same order as options.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel
import java.lang.reflect.Constructor

class FoodDefinitionJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FoodDefinitionJsonModel>() {

    /**
     * Key order sets the index that selectName returns in fromJson and the bit each key clears in
     * the mask (index n clears bit 1 shl n), so inserting or reordering a name here means
     * renumbering the when branches and the bit constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "url_id", "name", "image", "searchfield",
        "nutrition_values", "deleted", "timestamp_edit", "type", "allowed_to_add_or_edit", "is_verified",
          "group_code", "meal_products", "barcodes", "portions", "user_id_owner", "club_id", "db_id", "brand", "description"
    )

    /**
     * Shared by id, url_id and name; fromJson turns a JSON null read through it into an
     * unexpectedNull error, while the same String lookup used as nullableStringAdapter lets null
     * through.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "image")
    /**
     * Float values are requested as the boxed java.lang.Float type because map values are objects;
     * a JSON null for the whole map is rejected in fromJson.
     */
    private val mapOfStringFloatAdapter: JsonAdapter<Map<String, Float>> = moshi.adapter<Map<String, Float>>(Types.newParameterizedType(Map::class.java, String::class.java, Float::class.javaObjectType), emptySet<Annotation>(), "nutrition_values")
    /**
     * Shared by deleted, timestamp_edit, type, user_id_owner and club_id, each of which rejects
     * null in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "deleted")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "allowed_to_add_or_edit")
    /**
     * Boxed Int lookup, so group_code and db_id can hold a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "group_code")
    private val mapOfStringFoodMealJsonModelAdapter: JsonAdapter<Map<String, FoodMealJsonModel>> = moshi.adapter<Map<String, FoodMealJsonModel>>(Types.newParameterizedType(Map::class.java, String::class.java, FoodMealJsonModel::class.java), emptySet<Annotation>(), "meal_products")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "barcodes")

        private val mapOfStringFoodPortionJsonModelAdapter: JsonAdapter<Map<String, FoodPortionJsonModel>> = moshi.adapter<Map<String, FoodPortionJsonModel>>(Types.newParameterizedType(Map::class.java, String::class.java, FoodPortionJsonModel::class.java), emptySet<Annotation>(), "portions")

    @Volatile
    private var constructorRef: Constructor<FoodDefinitionJsonModel>? = null

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value because each read
     * overwrites the local and clearing an already cleared bit changes nothing.
     */
    override fun fromJson(reader: JsonReader): FoodDefinitionJsonModel {
        var id: String? = null
        var urlId: String? = null
        var name: String? = null
        var image: String? = null
        var searchfield: String? = null
        var nutritionValues: Map<String, Float>? = null
        // These initial values only reach the defaults path, where the synthetic constructor
        // ignores any argument whose mask bit is still set and uses the declared default instead.
        var deleted: Int? = 0
        var timestampEdit: Int? = 0
        var type: Int? = 0
        var allowedToAddOrEdit: Boolean? = false
        var isVerified: Boolean? = false
          var groupCode: Int? = null
          var mealProducts: Map<String, FoodMealJsonModel>? = null
          var barcodes: List<String>? = null
          var portions: Map<String, FoodPortionJsonModel>? = null

        var userIdOwner: Int? = 0
        var clubId: Int? = 0
        var dbId: Int? = null
        var brand: String? = null
        var description: String? = null
        // All 32 bits start set; each key that appears clears one bit, so the low 20 bits record
        // which of the 20 fields were seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are consumed together with their value so the reader
                    // lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field fails at once, naming the key and the
                    // reader path, instead of surfacing later as a null constructor argument.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    urlId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_id", "url_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Nullable fields still clear their bit on an explicit null, so a null that is
                    // present is passed as null rather than replaced by a default.
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    searchfield = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    nutritionValues = mapOfStringFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nutrition_values", "nutrition_values", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    deleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    timestampEdit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_edit", "timestamp_edit", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    allowedToAddOrEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowed_to_add_or_edit", "allowed_to_add_or_edit", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_verified", "is_verified", reader)
                    mask0 = mask0 and 1024.inv()
                }
                  11 -> {
                      groupCode = nullableIntAdapter.fromJson(reader)
                      mask0 = mask0 and 2048.inv()
                  }
                  12 -> {
                      mealProducts = mapOfStringFoodMealJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meal_products", "meal_products", reader)
                      mask0 = mask0 and 4096.inv()
                  }
                  13 -> {
                      barcodes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barcodes", "barcodes", reader)
                      mask0 = mask0 and 8192.inv()
                  }
                  14 -> {
                      portions = mapOfStringFoodPortionJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portions", "portions", reader)
                      mask0 = mask0 and 16384.inv()
                  }

                15 -> {
                    userIdOwner = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id_owner", "user_id_owner", reader)
                    // From index 15 the mask constants are written as literals: -32769 is the
                    // inverse of 32768 (1 shl 15), and so on up to -524289, the inverse of 1 shl
                    // 19, at index 19.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    clubId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("club_id", "club_id", reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    dbId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
            }
        }
        reader.endObject()
        // -1048576 is -1 with bits 0 to 19 cleared, that is -(1 shl 20), meaning every key
        // appeared; the !! calls cannot fail then because each non-null field's bit is cleared
        // only after a non-null read.
        if (mask0 == -1048576) {
            return FoodDefinitionJsonModel(
                id!!, urlId!!, name!!, image, searchfield, nutritionValues!!, deleted!!, timestampEdit!!,
                type!!, allowedToAddOrEdit!!, isVerified!!, groupCode, mealProducts!!, barcodes!!, portions!!,userIdOwner!!, clubId!!, dbId, brand, description
            )
        } else {
              // Some properties were absent: use the synthetic defaults constructor with the presence mask.
              val localConstructor: Constructor<FoodDefinitionJsonModel> = this.constructorRef
                      ?: FoodDefinitionJsonModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java,
                              String::class.java, Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
                              Map::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
              return run {
                  // Arguments follow the parameter types above, then the mask and null for the
                  // DefaultConstructorMarker; if only brand is absent, the mask is -1048576 + (1
                  // shl 18) = -786432, so brand alone gets its default.
                  val instance: FoodDefinitionJsonModel = localConstructor.newInstance(id, urlId, name, image, searchfield, nutritionValues, deleted, timestampEdit, type,
                          allowedToAddOrEdit, isVerified, groupCode, mealProducts, barcodes,portions, userIdOwner, clubId, dbId, brand, description, mask0, null)
                  instance
              }
          }
    }

    /**
     * Writes every property in options order; nullable fields go through the nullable adapters, so
     * a null is handed to the writer rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: FoodDefinitionJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)

        writer.name("url_id")
        this.stringAdapter.toJson(writer, value_.url_id)

        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)

        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)

        writer.name("searchfield")
        this.nullableStringAdapter.toJson(writer, value_.searchfield)

        writer.name("nutrition_values")
        this.mapOfStringFloatAdapter.toJson(writer, value_.nutrition_values)

        writer.name("deleted")
        this.intAdapter.toJson(writer, value_.deleted)

        writer.name("timestamp_edit")
        this.intAdapter.toJson(writer, value_.timestamp_edit)

        writer.name("type")
        this.intAdapter.toJson(writer, value_.type)

        writer.name("allowed_to_add_or_edit")
        this.booleanAdapter.toJson(writer, value_.allowed_to_add_or_edit)

        writer.name("is_verified")
        this.booleanAdapter.toJson(writer, value_.is_verified)

        writer.name("group_code")
        this.nullableIntAdapter.toJson(writer, value_.group_code)

        writer.name("meal_products")
        this.mapOfStringFoodMealJsonModelAdapter.toJson(writer, value_.meal_products)

        writer.name("barcodes")
        this.listOfStringAdapter.toJson(writer, value_.barcodes)

        writer.name("portions")
        this.mapOfStringFoodPortionJsonModelAdapter.toJson(writer, value_.portions)

        writer.name("user_id_owner")
        this.intAdapter.toJson(writer, value_.user_id_owner)

        writer.name("club_id")
        this.intAdapter.toJson(writer, value_.club_id)

        writer.name("db_id")
        this.nullableIntAdapter.toJson(writer, value_.db_id)

        writer.name("brand")
        this.nullableStringAdapter.toJson(writer, value_.brand)

        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)

        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length of GeneratedJsonAdapter(FoodDefinitionJsonModel): 21 characters
        // of prefix, 23 of class name and 1 closing parenthesis.
        return StringBuilder(45).run {
            append("GeneratedJsonAdapter(").append("FoodDefinitionJsonModel").append(')')
            toString()
        }
    }
}
