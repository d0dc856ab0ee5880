/*
 * Converts HabitStreakDayRatiosJsonModel to and from a JSON object with five required keys. The
 * constructor gets one Boolean adapter and one Float adapter from Moshi. fromJson matches each key
 * to an index, stores each value in a nullable local and skips unknown keys. Only after endObject
 * does it build the model, and it fails if any key was missing or null. toJson writes all five
 * keys in a fixed order and refuses a null model.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Generated Moshi adapter for [HabitStreakDayRatiosJsonModel].
 */
class HabitStreakDayRatiosJsonModelJsonAdapter : JsonAdapter<HabitStreakDayRatiosJsonModel> {

    /**
     * The order of these names fixes the indices 0 to 4 that selectName returns in fromJson, so
     * reordering them without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isUpdated", "totalDone", "doneGoalRatio", "totalUndone", "undoneGoalRatio")

    /**
     * These are typed nullable so that a null read can be caught by the elvis throws in fromJson.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableFloatAdapter: JsonAdapter<Float?>

    /**
     * @param moshi a collection of adapters used for converting Java objects to and from JSON.
     */
    constructor(moshi: Moshi) {

        var builtConverter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.java, emptySet(), "isUpdated")
        this.nullableBooleanAdapter = builtConverter

        // All four float fields share this one Float adapter, even though it is requested under
        // the totalDone name.
        this.nullableFloatAdapter =
            moshi.adapter(Float::class.java, emptySet(), "totalDone")
    }

    /**
     * @param reader a data extractor from JSON to an assigned data class.
     * @return an instantiated HabitStreakDayRatiosJsonModel class.
     */
    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): HabitStreakDayRatiosJsonModel {

        // Declare JSON properties.
        var isUpdated: Boolean? = null
        // Each field starts as null, which lets the final constructor call tell an absent key
        // apart from one that was read and report it as a missing property.
        var totalDone: Float? = null
        var doneGoalRatio: Float? = null
        var totalUndone: Float? = null
        var undoneGoalRatio: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key or -1, and a duplicate key simply
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {

                // A present key whose value is null fails here with unexpectedNull, which is a
                // different error from the missingProperty raised later for an absent key.
                0 -> isUpdated = this.nullableBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isUpdated", "isUpdated", reader)

                1 -> totalDone = this.nullableFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalDone", "totalDone", reader)
                2 -> doneGoalRatio = this.nullableFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("doneGoalRatio", "doneGoalRatio", reader)
                3 -> totalUndone = this.nullableFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalUndone", "totalUndone", reader)
                4 -> undoneGoalRatio = this.nullableFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("undoneGoalRatio", "undoneGoalRatio", reader)
                -1 -> {
                    // An unknown key is discarded together with its value, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checking the data class variables with null safety.
        val builderResult = HabitStreakDayRatiosJsonModel(
            isUpdated = isUpdated ?: throw Util.missingProperty("isUpdated", "isUpdated", reader),
            totalDone = totalDone ?: throw Util.missingProperty("totalDone", "totalDone", reader),
            doneGoalRatio = doneGoalRatio ?: throw Util.missingProperty("doneGoalRatio", "doneGoalRatio", reader),
            totalUndone = totalUndone ?: throw Util.missingProperty("totalUndone", "totalUndone", reader),
            undoneGoalRatio = undoneGoalRatio ?: throw Util.missingProperty(
                "undoneGoalRatio",
                "undoneGoalRatio",
                reader
            ),
        )
        // For example, isUpdated true, totalDone 3, doneGoalRatio 0.5, totalUndone 1,
        // undoneGoalRatio 0.25 plus an extra key x yields the model with x ignored, while leaving
        // out totalUndone throws missingProperty.
        return builderResult
    }

    /**
     * @param writer uses to write JSON string.
     */
    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: HabitStreakDayRatiosJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is always written because none is nullable in the model.
        writer.beginObject()
        writer.name("isUpdated")
        this.nullableBooleanAdapter.toJson(writer, value_.isUpdated)
        writer.name("totalDone")
        this.nullableFloatAdapter.toJson(writer, value_.totalDone)
        writer.name("doneGoalRatio")
        this.nullableFloatAdapter.toJson(writer, value_.doneGoalRatio)
        writer.name("totalUndone")
        this.nullableFloatAdapter.toJson(writer, value_.totalUndone)
        writer.name("undoneGoalRatio")
        this.nullableFloatAdapter.toJson(writer, value_.undoneGoalRatio)
        writer.endObject()
    }

    public override fun toString(): String {
        val builderResult = "GeneratedJsonAdapter(HabitStreakDayRatiosJsonModel)"
        return builderResult
    }
}
