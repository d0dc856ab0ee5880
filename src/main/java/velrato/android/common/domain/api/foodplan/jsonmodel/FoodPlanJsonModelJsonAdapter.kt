/*
 * Converts FoodPlanJsonModel to and from a JSON object with eighteen snake_case keys through
 * Moshi. fromJson reads the keys in any order and matches each one against the options table. It
 * decodes each value with a delegate adapter for its type and keeps the results in local nullable
 * variables until the object ends. Any required value that is missing or JSON null stops parsing,
 * while protein, fats and carbs may be absent. A bitmask records which of those three were seen
 * and decides between the primary constructor and Kotlin's synthetic defaults constructor, which
 * is found by reflection once and cached in constructorRef. toJson writes all eighteen keys in a
 * fixed order.
 */
package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The delegate adapters are fetched from moshi once, here, and reused by every fromJson and toJson
 * call on this instance.
 */
public class FoodPlanJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPlanJsonModel>() {
    /**
     * selectName returns a key's position in this list, from 0 for id to 17 for timestamp_edit,
     * and the when branches in fromJson depend on that position, so reordering or inserting names
     * here needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "diet_id", "user_id", "pref_weight", "calories", "protein", "fats", "carbs",
            "daily_need", "start_date", "end_date", "workdays", "workhours", "sleeptime",
            "active_type", "work_type", "timestamp_created", "timestamp_edit")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "diet_id")

    /**
     * One primitive Int adapter serves all twelve required Int keys, from user_id to
     * timestamp_edit, even though its label names user_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "user_id")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
            emptySet(), "pref_weight")

    /**
     * The boxed Integer type lets a JSON null decode to Kotlin null; only protein, fats and carbs
     * use this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "protein")

    @Volatile
    private var constructorRef: Constructor<FoodPlanJsonModel>? = null

    /**
     * The reader must be positioned at the start of a JSON object; the whole object is consumed,
     * including unknown keys.
     */
    override fun fromJson(reader: JsonReader): FoodPlanJsonModel {
        reader.beginObject()
        // Bits 5..7 are cleared when protein, fats or carbs are present in the JSON.
        var mask0 = -1
        // A local that is still null after the loop means its key never appeared, which for
        // required values turns into missingProperty at construction time.
        var id: Long? = null
        var diet_id: String? = null
        var user_id: Int? = null
        var pref_weight: Float? = null
        var calories: Int? = null
        var protein: Int? = null
        var fats: Int? = null
        var carbs: Int? = null
        var daily_need: Int? = null
        var start_date: Int? = null
        var end_date: Int? = null
        var workdays: Int? = null
        var workhours: Int? = null
        var sleeptime: Int? = null
        var active_type: Int? = null
        var work_type: Int? = null
        var timestamp_created: Int? = null
        var timestamp_edit: Int? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key that is present but decodes to null fails immediately with
                // unexpectedNull, while an absent key fails only later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> diet_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diet_id", "diet_id", reader)
                2 -> user_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id", "user_id", reader)
                3 -> pref_weight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pref_weight", "pref_weight", reader)
                4 -> calories = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calories", "calories", reader)
                5 -> {
                    protein = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even with a JSON null, so
                    // "protein": null passes null rather than the constructor's default.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    fats = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    carbs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> daily_need = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily_need", "daily_need", reader)
                9 -> start_date = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start_date", "start_date", reader)
                10 -> end_date = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end_date", "end_date", reader)
                11 -> workdays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workdays", "workdays", reader)
                12 -> workhours = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workhours", "workhours", reader)
                13 -> sleeptime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleeptime", "sleeptime", reader)
                14 -> active_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active_type", "active_type", reader)
                15 -> work_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("work_type", "work_type", reader)
                16 -> timestamp_created = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_created", "timestamp_created", reader)
                17 -> timestamp_edit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_edit", "timestamp_edit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject must follow the loop so the reader leaves the closing brace consumed for any
        // enclosing structure.
        reader.endObject()
        // Clearing 0x20, 0x40 and 0x80 from -1 gives -1 - 224 = -225, so this branch runs only
        // when protein, fats and carbs all appeared.
        if (mask0 == -225) {
            // All optional values were present, so the primary constructor is used.
            return FoodPlanJsonModel(id ?: throw Util.missingProperty("id", "id", reader), diet_id ?:
            throw Util.missingProperty("diet_id", "diet_id", reader), user_id ?:
            throw Util.missingProperty("user_id", "user_id", reader), pref_weight ?:
            throw Util.missingProperty("pref_weight", "pref_weight", reader), calories ?:
            throw Util.missingProperty("calories", "calories", reader), protein, fats, carbs, daily_need ?:
            throw Util.missingProperty("daily_need", "daily_need", reader), start_date ?:
            throw Util.missingProperty("start_date", "start_date", reader), end_date ?:
            throw Util.missingProperty("end_date", "end_date", reader), workdays ?:
            throw Util.missingProperty("workdays", "workdays", reader), workhours ?:
            throw Util.missingProperty("workhours", "workhours", reader), sleeptime ?:
            throw Util.missingProperty("sleeptime", "sleeptime", reader), active_type ?:
            throw Util.missingProperty("active_type", "active_type", reader), work_type ?:
            throw Util.missingProperty("work_type", "work_type", reader), timestamp_created ?:
            throw Util.missingProperty("timestamp_created", "timestamp_created", reader), timestamp_edit ?:
            throw Util.missingProperty("timestamp_edit", "timestamp_edit", reader))
        }
        // Some optional values were missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<FoodPlanJsonModel> = this.constructorRef
                ?: FoodPlanJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // In Kotlin's defaults constructor a set mask bit tells it to use the declared default;
        // for example, JSON with protein only gives mask0 = -1 & ~0x20 = -33, so fats and carbs
        // get their defaults. The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
        return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), diet_id ?:
        throw Util.missingProperty("diet_id", "diet_id", reader), user_id ?:
        throw Util.missingProperty("user_id", "user_id", reader), pref_weight ?:
        throw Util.missingProperty("pref_weight", "pref_weight", reader), calories ?:
        throw Util.missingProperty("calories", "calories", reader), protein, fats, carbs, daily_need ?:
        throw Util.missingProperty("daily_need", "daily_need", reader), start_date ?:
        throw Util.missingProperty("start_date", "start_date", reader), end_date ?:
        throw Util.missingProperty("end_date", "end_date", reader), workdays ?:
        throw Util.missingProperty("workdays", "workdays", reader), workhours ?:
        throw Util.missingProperty("workhours", "workhours", reader), sleeptime ?:
        throw Util.missingProperty("sleeptime", "sleeptime", reader), active_type ?:
        throw Util.missingProperty("active_type", "active_type", reader), work_type ?:
        throw Util.missingProperty("work_type", "work_type", reader), timestamp_created ?:
        throw Util.missingProperty("timestamp_created", "timestamp_created", reader), timestamp_edit ?:
        throw Util.missingProperty("timestamp_edit", "timestamp_edit", reader), mask0, null)
    }

    /**
     * Each key is always written in the same order as the options table, whatever the model's
     * values are.
     */
    override fun toJson(writer: JsonWriter, value_: FoodPlanJsonModel?) {
        if (value_ == null) {
            // A null model is rejected here; callers that need JSON null must use a nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("diet_id")
        stringAdapter.toJson(writer, value_.diet_id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("pref_weight")
        floatAdapter.toJson(writer, value_.pref_weight)
        writer.name("calories")
        intAdapter.toJson(writer, value_.calories)
        writer.name("protein")
        // protein, fats and carbs go through the nullable adapter, so null values are written
        // without error.
        nullableIntAdapter.toJson(writer, value_.protein)
        writer.name("fats")
        nullableIntAdapter.toJson(writer, value_.fats)
        writer.name("carbs")
        nullableIntAdapter.toJson(writer, value_.carbs)
        writer.name("daily_need")
        intAdapter.toJson(writer, value_.daily_need)
        writer.name("start_date")
        intAdapter.toJson(writer, value_.start_date)
        writer.name("end_date")
        intAdapter.toJson(writer, value_.end_date)
        writer.name("workdays")
        intAdapter.toJson(writer, value_.workdays)
        writer.name("workhours")
        intAdapter.toJson(writer, value_.workhours)
        writer.name("sleeptime")
        intAdapter.toJson(writer, value_.sleeptime)
        writer.name("active_type")
        intAdapter.toJson(writer, value_.active_type)
        writer.name("work_type")
        intAdapter.toJson(writer, value_.work_type)
        writer.name("timestamp_created")
        intAdapter.toJson(writer, value_.timestamp_created)
        writer.name("timestamp_edit")
        intAdapter.toJson(writer, value_.timestamp_edit)
        writer.endObject()
    }

    /**
     * The capacity of 39 is exactly the length of "GeneratedJsonAdapter(FoodPlanJsonModel)": 21 +
     * 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FoodPlanJsonModel").append(')')
    }
}
