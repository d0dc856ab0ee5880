/*
 * Converts HabitStreakDayDataJsonModel to and from a JSON object with one required key, dayData,
 * whose value is a map from Int to HabitStreakDayRatiosJsonModel. Reading ignores unknown keys and
 * throws when dayData is null or absent, and writing refuses a null model.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HabitStreakDayDataJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<HabitStreakDayDataJsonModel>() {
    val options: JsonReader.Options = JsonReader.Options.of("dayData")
    /**
     * JSON object keys are strings, so the map adapter turns a key such as "3" into the Int 3 when
     * reading and back into "3" when writing.
     */
    val dayDataAdapter: JsonAdapter<Map<Int, HabitStreakDayRatiosJsonModel>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, HabitStreakDayRatiosJsonModel::class.java),
            emptySet(),
            "dayData"
        )

    override fun fromJson(reader: JsonReader): HabitStreakDayDataJsonModel {
        reader.beginObject()

        var dayData: Map<Int, HabitStreakDayRatiosJsonModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate dayData key replaces the earlier map instead of merging with
                // it.
                0 -> dayData = dayDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayData", "dayData", reader)
            }
        }
        reader.endObject()
        return HabitStreakDayDataJsonModel(
            dayData = dayData ?: throw Util.missingProperty("dayData", "dayData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HabitStreakDayDataJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dayData")
        dayDataAdapter.toJson(writer, value.dayData)
        writer.endObject()
    }

    /**
     * The capacity 49 fits GeneratedJsonAdapter(HabitStreakDayDataJsonModel) exactly, which is 21
     * + 27 + 1 characters.
     */
    override fun toString(): String = StringBuilder(49)
        .apply {
            append("GeneratedJsonAdapter(").append("HabitStreakDayDataJsonModel")
            append(')')
        }
        .toString()
}
