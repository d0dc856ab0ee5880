/*
 * Converts WorkoutRequest objects to and from JSON objects with the nine snake_case keys listed in
 * options. fromJson reads keys in any order into local variables. It uses a bitmask to record
 * which of the two defaulted fields, action and support_plans, were seen. It then builds the
 * object either with the plain constructor or, when a default is needed, with Kotlin's synthetic
 * defaults constructor, which it finds by reflection and caches. toJson writes all nine keys in a
 * fixed order, and the four delegate adapters from the supplied Moshi instance are shared by every
 * field of their type.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkoutRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkoutRequest>() {
    /**
     * Index order here is the contract with the when branches in fromJson: selectName returns 0
     * for action through 8 for support_plans, and -1 for any other key, so adding or reordering a
     * key means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "action",
            "prompt",
            "age",
            "gender",
            "length_cm",
            "weight_kg",
            "level",
            "equipment",
            "support_plans",
        )

    /**
     * One String adapter serves action, prompt and gender in both directions; the last argument
     * only names the field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "action",
        )

    /**
     * Requested for the primitive int type; it handles age, length_cm, weight_kg and level.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "age",
        )

    /**
     * Built from a parameterized List<String> type so the element type survives erasure when
     * decoding equipment.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "equipment",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "support_plans",
        )

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("WorkoutRequest").append(')')
        }

    /**
     * Holds the reflective defaults constructor after its first lookup so later parses skip
     * getDeclaredConstructor; volatile makes a value stored by one thread visible to others, and
     * threads racing on the first parse may each perform the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<WorkoutRequest>? = null

    /**
     * A JSON null for any known key throws through Util.unexpectedNull as soon as it is read,
     * while an absent required key throws Util.missingProperty only after the whole object has
     * been consumed.
     */
    override fun fromJson(reader: JsonReader): WorkoutRequest {
        var action: String? = null
        var prompt: String? = null
        var age: Int? = null
        var gender: String? = null
        var length: Int? = null
        var weight: Int? = null
        var level: Int? = null
        var equipment: List<String>? = null
        // Starts false only as a placeholder; whether this value or the constructor default is
        // used depends on bit 8 of mask.
        var supportPlans: Boolean = false

        // All bits start set; reading action clears bit 0 and reading support_plans clears bit 8,
        // marking those constructor parameters as supplied. The other seven fields have no bit
        // because they have no default and must be present. A repeated key overwrites the variable
        // and clears the same bit again, so the last value wins.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "action",
                                "action",
                                reader,
                            )
                    mask = mask and 0xfffffffe.toInt()
                }

                1 ->
                    prompt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "prompt",
                                "prompt",
                                reader,
                            )

                2 ->
                    age =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "age",
                                "age",
                                reader,
                            )

                3 ->
                    gender =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "gender",
                                "gender",
                                reader,
                            )

                4 ->
                    length =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "length_cm",
                                "length_cm",
                                reader,
                            )

                5 ->
                    weight =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "weight_kg",
                                "weight_kg",
                                reader,
                            )

                6 ->
                    level =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "level",
                                "level",
                                reader,
                            )

                7 ->
                    equipment =
                        stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "equipment",
                                "equipment",
                                reader,
                            )

                8 -> {
                    supportPlans =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "support_plans",
                                "support_plans",
                                reader,
                            )
                    mask = mask and 0xfffffeff.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // aligned on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 and bit 8 cleared is 0xfffffefe, so this branch runs only when both action
        // and support_plans were read and every value can go straight to the plain constructor.
        if (mask == 0xfffffefe.toInt()) {
            // The cast cannot fail here because bit 0 is cleared only after a non-null action was
            // stored. Missing required fields are checked in parameter order, so the first absent
            // one in that order is the one reported.
            return WorkoutRequest(
                action = action as String,
                prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                age = age ?: throw Util.missingProperty("age", "age", reader),
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
                length_cm = length ?: throw Util.missingProperty("length_cm", "length_cm", reader),
                weight_kg = weight ?: throw Util.missingProperty("weight_kg", "weight_kg", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                equipment = equipment ?: throw Util.missingProperty("equipment", "equipment", reader),
                support_plans = supportPlans,
            )
        } else {
            // Reached when action or support_plans was absent. The looked-up signature is the nine
            // parameters followed by an int mask and the marker type, which is the shape Kotlin
            // gives the synthetic constructor that fills in default values.
            val localConstructor: Constructor<WorkoutRequest> =
                this.cachedConstructor
                    ?: WorkoutRequest::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            List::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.cachedConstructor = it }
            // The mask is passed unchanged, and each bit still set tells the constructor to use
            // the declared default for that parameter, so action may be null here. Example: JSON
            // with action but no support_plans leaves mask 0xfffffffe, bit 8 still set, so the
            // placeholder false is ignored and the default applies. The trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                action,
                prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                age ?: throw Util.missingProperty("age", "age", reader),
                gender ?: throw Util.missingProperty("gender", "gender", reader),
                length ?: throw Util.missingProperty("length_cm", "length_cm", reader),
                weight ?: throw Util.missingProperty("weight_kg", "weight_kg", reader),
                level ?: throw Util.missingProperty("level", "level", reader),
                equipment ?: throw Util.missingProperty("equipment", "equipment", reader),
                supportPlans,
                mask,
                null,
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null. Every property is written, including
     * ones equal to their defaults, so reading this output back takes the plain constructor path.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WorkoutRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("age")
        intAdapter.toJson(writer, value.age)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("length_cm")
        intAdapter.toJson(writer, value.length_cm)
        writer.name("weight_kg")
        intAdapter.toJson(writer, value.weight_kg)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("equipment")
        stringListAdapter.toJson(writer, value.equipment)
        writer.name("support_plans")
        booleanAdapter.toJson(writer, value.support_plans)
        writer.endObject()
    }
}
