/*
 * Converts FoodPlanJsonRequestBody to and from JSON using Moshi's streaming reader and writer.
 * fromJson walks the object key by key and matches each key against a fixed name table. It decodes
 * each value with a per-type delegate adapter and keeps it in a nullable local. Only after the
 * object closes does it require all sixteen values and build the data class. toJson writes the
 * sixteen keys in a fixed order through the same delegates, which are resolved once from the Moshi
 * instance at construction and shared by every call.
 */
package velrato.android.common.domain.api.foodplan.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FoodPlanJsonRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPlanJsonRequestBody>() {
    /**
     * A name's position in this table is the index selectName returns, so the order must stay in
     * step with the branches in fromJson. For example, "fats" is fifth and yields 4. Inserting or
     * reordering a name without renumbering the branches would store values in the wrong property.
     */
    private val `options`: JsonReader.Options =
            JsonReader.Options.of("diet_id", "pref_weight", "calories", "protein", "fats", "carbs",
                    "daily_need", "start_date", "end_date", "workhours", "workdays", "sleeptime",
                    "active_type", "work_type", "timestamp_created", "timestamp_edit")

    /**
     * There is one delegate per value type, looked up with an empty set, so no qualifier
     * annotations apply. Each delegate serves every property of its type: intAdapter covers ten
     * properties, longAdapter four, and stringAdapter and doubleAdapter one each.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "diet_id")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "pref_weight")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "calories")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "start_date")

    /**
     * Keeping each value nullable until the end separates two failures. A key that is present with
     * a JSON null fails at once through unexpectedNull. A key that never appears fails after the
     * object ends through missingProperty.
     */
    override fun fromJson(reader: JsonReader): FoodPlanJsonRequestBody {
        reader.beginObject()
        var diet_id: String? = null
        var pref_weight: Double? = null
        var calories: Int? = null
        var protein: Int? = null
        var fats: Int? = null
        var carbs: Int? = null
        var daily_need: Int? = null
        var start_date: Long? = null
        var end_date: Long? = null
        var workhours: Int? = null
        var workdays: Int? = null
        var sleeptime: Int? = null
        var active_type: Int? = null
        var work_type: Int? = null
        var timestamp_created: Long? = null
        var timestamp_edit: Long? = null
        // Keys may arrive in any order. If a key repeats, the later value wins, because each
        // branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    diet_id = stringAdapter.fromJson(reader)
                    // A JSON null decodes to null here, which the property cannot hold. It is
                    // rejected immediately with the key's name rather than being left for the
                    // missing-property check. Every branch below repeats this pattern for its own
                    // key.
                    if (diet_id == null) {
                        throw Util.unexpectedNull("diet_id", "diet_id", reader)
                    }
                }
                1 -> {
                    pref_weight = doubleAdapter.fromJson(reader)
                    if (pref_weight == null) {
                        throw Util.unexpectedNull("pref_weight", "pref_weight", reader)
                    }
                }
                2 -> {
                    calories = intAdapter.fromJson(reader)
                    if (calories == null) {
                        throw Util.unexpectedNull("calories", "calories", reader)
                    }
                }
                3 -> {
                    protein = intAdapter.fromJson(reader)
                    if (protein == null) {
                        throw Util.unexpectedNull("protein", "protein", reader)
                    }
                }
                4 -> {
                    fats = intAdapter.fromJson(reader)
                    if (fats == null) {
                        throw Util.unexpectedNull("fats", "fats", reader)
                    }
                }
                5 -> {
                    carbs = intAdapter.fromJson(reader)
                    if (carbs == null) {
                        throw Util.unexpectedNull("carbs", "carbs", reader)
                    }
                }
                6 -> {
                    daily_need = intAdapter.fromJson(reader)
                    if (daily_need == null) {
                        throw Util.unexpectedNull("daily_need", "daily_need", reader)
                    }
                }
                7 -> {
                    start_date = longAdapter.fromJson(reader)
                    if (start_date == null) {
                        throw Util.unexpectedNull("start_date", "start_date", reader)
                    }
                }
                8 -> {
                    end_date = longAdapter.fromJson(reader)
                    if (end_date == null) {
                        throw Util.unexpectedNull("end_date", "end_date", reader)
                    }
                }
                9 -> {
                    workhours = intAdapter.fromJson(reader)
                    if (workhours == null) {
                        throw Util.unexpectedNull("workhours", "workhours", reader)
                    }
                }
                10 -> {
                    workdays = intAdapter.fromJson(reader)
                    if (workdays == null) {
                        throw Util.unexpectedNull("workdays", "workdays", reader)
                    }
                }
                11 -> {
                    sleeptime = intAdapter.fromJson(reader)
                    if (sleeptime == null) {
                        throw Util.unexpectedNull("sleeptime", "sleeptime", reader)
                    }
                }
                12 -> {
                    active_type = intAdapter.fromJson(reader)
                    if (active_type == null) {
                        throw Util.unexpectedNull("active_type", "active_type", reader)
                    }
                }
                13 -> {
                    work_type = intAdapter.fromJson(reader)
                    if (work_type == null) {
                        throw Util.unexpectedNull("work_type", "work_type", reader)
                    }
                }
                14 -> {
                    timestamp_created = longAdapter.fromJson(reader)
                    if (timestamp_created == null) {
                        throw Util.unexpectedNull("timestamp_created", "timestamp_created", reader)
                    }
                }
                15 -> {
                    timestamp_edit = longAdapter.fromJson(reader)
                    if (timestamp_edit == null) {
                        throw Util.unexpectedNull("timestamp_edit", "timestamp_edit", reader)
                    }
                }
            }
        }
        // The object is closed before the presence checks run, so a missing key is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // The checks run in declaration order and stop at the first failure. An object lacking
        // both fats and carbs therefore reports only fats.
        if (diet_id == null) {
            throw Util.missingProperty("diet_id", "diet_id", reader)
        }
        if (pref_weight == null) {
            throw Util.missingProperty("pref_weight", "pref_weight", reader)
        }
        if (calories == null) {
            throw Util.missingProperty("calories", "calories", reader)
        }
        if (protein == null) {
            throw Util.missingProperty("protein", "protein", reader)
        }
        if (fats == null) {
            throw Util.missingProperty("fats", "fats", reader)
        }
        if (carbs == null) {
            throw Util.missingProperty("carbs", "carbs", reader)
        }
        if (daily_need == null) {
            throw Util.missingProperty("daily_need", "daily_need", reader)
        }
        if (start_date == null) {
            throw Util.missingProperty("start_date", "start_date", reader)
        }
        if (end_date == null) {
            throw Util.missingProperty("end_date", "end_date", reader)
        }
        if (workhours == null) {
            throw Util.missingProperty("workhours", "workhours", reader)
        }
        if (workdays == null) {
            throw Util.missingProperty("workdays", "workdays", reader)
        }
        if (sleeptime == null) {
            throw Util.missingProperty("sleeptime", "sleeptime", reader)
        }
        if (active_type == null) {
            throw Util.missingProperty("active_type", "active_type", reader)
        }
        if (work_type == null) {
            throw Util.missingProperty("work_type", "work_type", reader)
        }
        if (timestamp_created == null) {
            throw Util.missingProperty("timestamp_created", "timestamp_created", reader)
        }
        if (timestamp_edit == null) {
            throw Util.missingProperty("timestamp_edit", "timestamp_edit", reader)
        }
        // Every local has been proven non-null by the checks above, so smart casts let them pass
        // straight to the non-null constructor parameters.
        return FoodPlanJsonRequestBody(
                diet_id = diet_id,
                pref_weight = pref_weight,
                calories = calories,
                protein = protein,
                fats = fats,
                carbs = carbs,
                daily_need = daily_need,
                start_date = start_date,
                end_date = end_date,
                workhours = workhours,
                workdays = workdays,
                sleeptime = sleeptime,
                active_type = active_type,
                work_type = work_type,
                timestamp_created = timestamp_created,
                timestamp_edit = timestamp_edit
        )
    }

    /**
     * Writes all sixteen keys in table order, so the output order is fixed whatever order the
     * parsed input had.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: FoodPlanJsonRequestBody?
    ) {
        // A null cannot be written as this object. Callers that need JSON null must wrap the
        // adapter with nullSafe(), which deals with null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name must be written before its value, because Moshi's writer rejects a value
        // inside an object that has no preceding name.
        writer.name("diet_id")
        stringAdapter.toJson(writer, value_.diet_id)
        writer.name("pref_weight")
        doubleAdapter.toJson(writer, value_.pref_weight)
        writer.name("calories")
        intAdapter.toJson(writer, value_.calories)
        writer.name("protein")
        intAdapter.toJson(writer, value_.protein)
        writer.name("fats")
        intAdapter.toJson(writer, value_.fats)
        writer.name("carbs")
        intAdapter.toJson(writer, value_.carbs)
        writer.name("daily_need")
        intAdapter.toJson(writer, value_.daily_need)
        writer.name("start_date")
        longAdapter.toJson(writer, value_.start_date)
        writer.name("end_date")
        longAdapter.toJson(writer, value_.end_date)
        writer.name("workhours")
        intAdapter.toJson(writer, value_.workhours)
        writer.name("workdays")
        intAdapter.toJson(writer, value_.workdays)
        writer.name("sleeptime")
        intAdapter.toJson(writer, value_.sleeptime)
        writer.name("active_type")
        intAdapter.toJson(writer, value_.active_type)
        writer.name("work_type")
        intAdapter.toJson(writer, value_.work_type)
        writer.name("timestamp_created")
        longAdapter.toJson(writer, value_.timestamp_created)
        writer.name("timestamp_edit")
        longAdapter.toJson(writer, value_.timestamp_edit)
        // Closes the object opened by beginObject. The writer requires these calls to pair, or the
        // JSON it produces is incomplete.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type and holds no adapter state. The three appended
     * pieces are 21, 23 and 1 characters, exactly the 45 reserved, so the builder never has to
     * grow.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("FoodPlanJsonRequestBody")
        append(')')
    }
}
