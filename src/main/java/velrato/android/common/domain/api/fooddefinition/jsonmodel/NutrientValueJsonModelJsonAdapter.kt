/*
 * Converts NutrientValueJsonModel to and from a JSON object whose keys are numeric strings, each
 * holding one nullable Double. fromJson matches each name against options, reads the value through
 * the shared nullableDoubleAdapter, and clears one bit of mask0 for each of the 29 properties it
 * sees. When every property was seen, it calls the primary constructor directly. Otherwise it
 * calls Kotlin's synthetic defaults constructor, found by reflection and cached in constructorRef,
 * so absent properties get their declared defaults. toJson writes the same keys in the same order.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NutrientValueJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NutrientValueJsonModel>() {
    /**
     * A key's index in this list is both its branch number in fromJson and its bit position in
     * mask0: "203" is index 0 and bit 0x01, and "645" is index 28 and bit 0x10000000. Adding or
     * reordering a key needs matching changes in fromJson, in toJson and in both constructor
     * calls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("203", "204", "205", "208", "221", "268",
        "269", "291", "301", "303", "304", "305", "306", "307", "309", "312", "317", "319",
        "323", "328", "401", "404", "405", "415", "418", "431", "601", "606", "645")

    /**
     * One adapter is shared by all 29 properties, even though it is requested under the name
     * "protein".
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "protein")

    @Volatile
    private var constructorRef: Constructor<NutrientValueJsonModel>? = null

    /**
     * The reader must be positioned at the start of an object, and on return it is past the
     * closing brace.
     */
    override fun fromJson(reader: JsonReader): NutrientValueJsonModel {
        // A local stays null if its key never appears, but whether the property was supplied is
        // decided by the matching mask bit, not by this value.
        var protein: Double? = null
        var fat: Double? = null
        var carbohydrate: Double? = null
        var calories: Double? = null
        var alcohol: Double? = null
        var kilojoule: Double? = null
        var sugars: Double? = null
        var fiber: Double? = null
        var calcium: Double? = null
        var iron: Double? = null
        var magnesium: Double? = null
        var phosphorus: Double? = null
        var potassium: Double? = null
        var sodium: Double? = null
        var zinc: Double? = null
        var copper: Double? = null
        var selenium: Double? = null
        var vitaminA: Double? = null
        var vitaminE: Double? = null
        var vitaminD: Double? = null
        var vitaminC: Double? = null
        var vitaminB1: Double? = null
        var vitaminB2: Double? = null
        var vitaminB6: Double? = null
        var vitaminB12: Double? = null
        var folic: Double? = null
        var cholesterol: Double? = null
        var fattyAcidsSaturated: Double? = null
        var fattyAcidsUnsaturated: Double? = null
        // All 32 bits start set and each read clears its property's bit, so any bit among 0 to 28
        // still set marks an absent key.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed
            // there. If a key repeats, the later value overwrites the earlier one and its bit
            // simply stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears bit 0, so "203": null passes protein =
                    // null as a supplied argument instead of using the property's default.
                    protein = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    fat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    carbohydrate = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    calories = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    alcohol = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    kilojoule = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    sugars = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    fiber = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    calcium = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    iron = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    magnesium = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    phosphorus = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    potassium = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    sodium = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    zinc = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    copper = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    selenium = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    vitaminA = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    vitaminE = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    vitaminD = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    vitaminC = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    vitaminB1 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    vitaminB2 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    vitaminB6 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    vitaminB12 = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    folic = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    cholesterol = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    fattyAcidsSaturated = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    fattyAcidsUnsaturated = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                -1 -> {
                    // Unknown keys are dropped, and skipping both the name and the value keeps the
                    // reader aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 29 to 31 are never cleared, so 0xe0000000 means all 29 keys were read. For example,
        // an object with only "203" and "204" leaves mask0 = 0xFFFFFFFC, which fails this test and
        // takes the reflective path.
        if (mask0 == 0xe0000000.toInt()) {
            return NutrientValueJsonModel(
                protein, fat, carbohydrate, calories, alcohol, kilojoule,
                sugars, fiber, calcium, iron, magnesium, phosphorus,
                potassium, sodium, zinc, copper, selenium, vitaminA,
                vitaminE, vitaminD, vitaminC, vitaminB1, vitaminB2, vitaminB6,
                vitaminB12, folic, cholesterol, fattyAcidsSaturated, fattyAcidsUnsaturated
            )
        } else {
            // The synthetic constructor takes the 29 values, then an Int bitmask in which a set
            // bit asks Kotlin to use that parameter's default, then a marker argument.
            // Util.DEFAULT_CONSTRUCTOR_MARKER supplies the marker's class for this lookup. Caching
            // the result lets later calls skip the reflection.
            val localConstructor = constructorRef ?:
                NutrientValueJsonModel::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                    this@NutrientValueJsonModelJsonAdapter.constructorRef = this
                }

            // mask0 is passed as is, so parameters whose bits are set take their defaults and the
            // null passed in each of their slots is ignored. Bits 29 to 31 correspond to no
            // parameter. The final null fills the marker slot. Any exception the constructor
            // throws reaches the caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(protein, fat, carbohydrate, calories, alcohol, kilojoule,
                sugars, fiber, calcium, iron, magnesium, phosphorus,
                potassium, sodium, zinc, copper, selenium, vitaminA,
                vitaminE, vitaminD, vitaminC, vitaminB1, vitaminB2,
                vitaminB6, vitaminB12, folic, cholesterol, fattyAcidsSaturated,
                fattyAcidsUnsaturated, mask0, null)
        }
    }

    /**
     * Every property is written through nullableDoubleAdapter, null ones included. Whether a null
     * property's key appears in the output depends on the writer's serializeNulls setting. If it
     * is omitted, reading the output back takes fromJson's defaults path for that key.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: NutrientValueJsonModel?,
    ) {
        // A null object is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each key written here must match both the options list and fromJson's branch for the
        // same property. A mismatch would write a value under one key and read it back into a
        // different property.
        writer.beginObject()
        writer.name("203")
        nullableDoubleAdapter.toJson(writer, value_.protein)
        writer.name("204")
        nullableDoubleAdapter.toJson(writer, value_.fat)
        writer.name("205")
        nullableDoubleAdapter.toJson(writer, value_.carbohydrate)
        writer.name("208")
        nullableDoubleAdapter.toJson(writer, value_.calories)
        writer.name("221")
        nullableDoubleAdapter.toJson(writer, value_.alcohol)
        writer.name("268")
        nullableDoubleAdapter.toJson(writer, value_.kilojoule)
        writer.name("269")
        nullableDoubleAdapter.toJson(writer, value_.sugars)
        writer.name("291")
        nullableDoubleAdapter.toJson(writer, value_.fiber)
        writer.name("301")
        nullableDoubleAdapter.toJson(writer, value_.calcium)
        writer.name("303")
        nullableDoubleAdapter.toJson(writer, value_.iron)
        writer.name("304")
        nullableDoubleAdapter.toJson(writer, value_.magnesium)
        writer.name("305")
        nullableDoubleAdapter.toJson(writer, value_.phosphorus)
        writer.name("306")
        nullableDoubleAdapter.toJson(writer, value_.potassium)
        writer.name("307")
        nullableDoubleAdapter.toJson(writer, value_.sodium)
        writer.name("309")
        nullableDoubleAdapter.toJson(writer, value_.zinc)
        writer.name("312")
        nullableDoubleAdapter.toJson(writer, value_.copper)
        writer.name("317")
        nullableDoubleAdapter.toJson(writer, value_.selenium)
        writer.name("319")
        nullableDoubleAdapter.toJson(writer, value_.vitaminA)
        writer.name("323")
        nullableDoubleAdapter.toJson(writer, value_.vitaminE)
        writer.name("328")
        nullableDoubleAdapter.toJson(writer, value_.vitaminD)
        writer.name("401")
        nullableDoubleAdapter.toJson(writer, value_.vitaminC)
        writer.name("404")
        nullableDoubleAdapter.toJson(writer, value_.vitaminB1)
        writer.name("405")
        nullableDoubleAdapter.toJson(writer, value_.vitaminB2)
        writer.name("415")
        nullableDoubleAdapter.toJson(writer, value_.vitaminB6)
        writer.name("418")
        nullableDoubleAdapter.toJson(writer, value_.vitaminB12)
        writer.name("431")
        nullableDoubleAdapter.toJson(writer, value_.folic)
        writer.name("601")
        nullableDoubleAdapter.toJson(writer, value_.cholesterol)
        writer.name("606")
        nullableDoubleAdapter.toJson(writer, value_.fattyAcidsSaturated)
        writer.name("645")
        nullableDoubleAdapter.toJson(writer, value_.fattyAcidsUnsaturated)
        writer.endObject()
    }

    /**
     * The 44 only sets the initial buffer capacity. The resulting text is
     * GeneratedJsonAdapter(NutrientValueJsonModel).
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("NutrientValueJsonModel").append(')')
    }
}
