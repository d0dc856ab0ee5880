/*
 * Reads and writes DietJsonModel as a JSON object with the keys carb, protein, fat, name,
 * description, type and select. One Long adapter serves the three numeric keys and one String
 * adapter serves the four text keys. fromJson records which text keys were present in a bit mask.
 * When any of them is absent, it calls the model's defaults constructor through reflection and
 * caches that constructor for later calls.
 */
package velrato.android.common.domain.api.fooddiet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DietJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DietJsonModel>() {

    /**
     * The order of keys here fixes the index selectName returns, from carb at 0 to select at 6,
     * and the when branches in fromJson match on those indexes; reordering these strings requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("carb", "protein", "fat", "name", "description", "type", "select")

    /**
     * Shared by carb, protein and fat, and obtained for the primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "carb"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    @Volatile
    private var constructorRef: Constructor<DietJsonModel>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DietJsonModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DietJsonModel {
        reader.beginObject()
        var carb: Long? = null
        var protein: Long? = null
        var fat: Long? = null
        var name: String? = null
        var description: String? = null
        var type: String? = null
        var select: String? = null
        // Starts with every bit set. Reading name, description, type or select clears bit 3, 4, 5
        // or 6, which is that key's constructor position, so a bit still set later means that
        // parameter takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed and dropped, so extra fields in the payload
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    carb = longAdapter.fromJson(reader)
                    if (carb == null) {
                        // An explicit JSON null is rejected for every key, including those that
                        // have defaults; a repeated key simply overwrites the earlier value.
                        throw Util.unexpectedNull("carb", "carb", reader)
                    }
                }
                1 -> {
                    protein = longAdapter.fromJson(reader)
                    if (protein == null) {
                        throw Util.unexpectedNull("protein", "protein", reader)
                    }
                }
                2 -> {
                    fat = longAdapter.fromJson(reader)
                    if (fat == null) {
                        throw Util.unexpectedNull("fat", "fat", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0xfffffff7u.toInt()
                }
                4 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    mask0 = mask0 and 0xffffffefu.toInt()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0xffffffdfu.toInt()
                }
                6 -> {
                    select = stringAdapter.fromJson(reader)
                    if (select == null) {
                        throw Util.unexpectedNull("select", "select", reader)
                    }
                    mask0 = mask0 and 0xffffffbfu.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff87 is the mask with bits 3 to 6 all cleared, meaning all four text keys were
        // seen, so the plain constructor can be called. carb, protein and fat have no bit and must
        // be present on either path.
        if (mask0 == 0xffffff87u.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DietJsonModel(
                carb = carb ?: throw Util.missingProperty("carb", "carb", reader),
                protein = protein ?: throw Util.missingProperty("protein", "protein", reader),
                fat = fat ?: throw Util.missingProperty("fat", "fat", reader),
                name = name as String,
                description = description as String,
                type = type as String,
                select = select as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, to make sure we're not skipping
            // DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DietJsonModel> =
                this.constructorRef ?:
                DietJsonModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: a payload without type leaves bit 5 set, so mask0 is 0xffffffa7; type is
            // passed as null and the mask tells the constructor to use its default for it. The
            // trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                carb ?: throw Util.missingProperty("carb", "carb", reader),
                protein ?: throw Util.missingProperty("protein", "protein", reader),
                fat ?: throw Util.missingProperty("fat", "fat", reader),
                name,
                description,
                type,
                select,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all seven keys in a fixed order and never omits one; a null value is rejected, so
     * callers must wrap this adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: DietJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carb")
        longAdapter.toJson(writer, value_.carb)
        writer.name("protein")
        longAdapter.toJson(writer, value_.protein)
        writer.name("fat")
        longAdapter.toJson(writer, value_.fat)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("select")
        stringAdapter.toJson(writer, value_.select)
        writer.endObject()
    }
}
