package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Generated Moshi adapter for [HabitStreakWeekDataJsonModel].
 */
class HabitStreakWeekDataJsonModelJsonAdapter : JsonAdapter<HabitStreakWeekDataJsonModel> {

    /**
     * Only "weekData" is recognised; index 0 below must stay in step with this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("weekData")

    private val mapOfIntegerFloatAdapter: JsonAdapter<Map<Int, Float>>

    /**
     * @param moshi a collection of adapters used for converting Java objects to and from JSON.
     */
    public constructor(moshi: Moshi) {
        // Built from boxed Integer and Float types because generic map arguments cannot be
        // primitives; Moshi turns the JSON object's string keys into Int, e.g. {"3": 0.5} becomes
        // 3 to 0.5.
        this.mapOfIntegerFloatAdapter = moshi.adapter<Map<Int, Float>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                Int::class.javaObjectType, Float::class.javaObjectType
            ), emptySet(), "weekData"
        )
    }

    /**
     * @param reader a data extractor from JSON to an assigned data class.
     * @return an instantiated HabitStreakWeekDataJsonModel class.
     */
    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): HabitStreakWeekDataJsonModel {

        // Declare JSON properties.
        var weekData: Map<Int, Float>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not a whole number fails the key conversion and aborts the parse.
            when (reader.selectName(this.options)) {
                0 -> weekData = this.mapOfIntegerFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weekData", "weekData", reader)
                -1 -> {
                    // Other keys are skipped so added fields do not break older readers.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence of weekData can only be judged once the object has been fully read.
        reader.endObject()

        // Checking the data class variables with null safety.
        val builderResult = HabitStreakWeekDataJsonModel(
            weekData = weekData ?: throw Util.missingProperty("weekData", "weekData", reader)
        )
        return builderResult
    }

    /**
     * @param writer uses to write JSON string.
     */
    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: HabitStreakWeekDataJsonModel?) {
        // Null input throws instead of writing JSON null; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weekData")
        // Int keys are written as JSON strings, as object names must be strings.
        this.mapOfIntegerFloatAdapter.toJson(writer, value_.weekData)
        writer.endObject()
    }

    public override fun toString(): String {
        val builderResult = "GeneratedJsonAdapter(HabitStreakWeekDataJsonModel)"
        return builderResult
    }
}
