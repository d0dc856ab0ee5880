/*
 * Converts HabitStreakDataJsonModel to and from a JSON object by matching key names to properties.
 * fromJson accepts the keys in any order, skips unknown keys, and fails on null or missing
 * properties. toJson writes all six keys in a fixed order. The options table, the three delegate
 * adapters and the when branches must stay aligned, because selectName returns a position in
 * options.
 */
package velrato.android.features.habits.domain.db.habitstreak.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HabitStreakDataJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<HabitStreakDataJsonModel>() {
    /**
     * selectName returns the index of a key in this list, so index 0 is completedIntervals and
     * index 5 is currentStreakStart. Reordering this list without changing the when branches in
     * fromJson would assign values to the wrong properties.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("completedIntervals", "longestStreak", "longestStreakStart", "longestStreakEnd", "currentStreak", "currentStreakStart")
    val completedIntervalsAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "completedIntervals"
        )
    /**
     * One primitive int adapter serves both longestStreak and currentStreak, and longAdapter
     * likewise serves all three Long properties.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "longestStreak")
    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "longestStreakStart")

    override fun fromJson(reader: JsonReader): HabitStreakDataJsonModel {
        reader.beginObject()

        // Each property starts as null, so after the loop a null value means its key never
        // appeared.
        var completedIntervals: List<Int>? = null
        var longestStreak: Int? = null
        var longestStreakStart: Long? = null
        var longestStreakEnd: Long? = null
        var currentStreak: Int? = null
        var currentStreakStart: Long? = null
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its whole value, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a key that is present throws here, instead of falling
                // through to the missing-property check.
                0 -> completedIntervals = completedIntervalsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completedIntervals", "completedIntervals", reader)
                1 -> longestStreak = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longestStreak", "longestStreak", reader)
                2 -> longestStreakStart = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longestStreakStart", "longestStreakStart", reader)
                3 -> longestStreakEnd = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longestStreakEnd", "longestStreakEnd", reader)
                4 -> currentStreak = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentStreak", "currentStreak", reader)
                5 -> currentStreakStart = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentStreakStart", "currentStreakStart", reader)
            }
        }
        reader.endObject()
        // The arguments are checked in the order written, so for {"longestStreak":3} the error
        // names completedIntervals, the first absent property.
        return HabitStreakDataJsonModel(
            completedIntervals = completedIntervals ?: throw Util.missingProperty("completedIntervals", "completedIntervals", reader),
            longestStreak = longestStreak ?: throw Util.missingProperty("longestStreak", "longestStreak", reader),
            longestStreakStart = longestStreakStart ?: throw Util.missingProperty("longestStreakStart", "longestStreakStart", reader),
            longestStreakEnd = longestStreakEnd ?: throw Util.missingProperty("longestStreakEnd", "longestStreakEnd", reader),
            currentStreak = currentStreak ?: throw Util.missingProperty("currentStreak", "currentStreak", reader),
            currentStreakStart = currentStreakStart ?: throw Util.missingProperty("currentStreakStart", "currentStreakStart", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HabitStreakDataJsonModel?) {
        // A null model is refused rather than written as JSON null; callers who need null output
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completedIntervals")
        completedIntervalsAdapter.toJson(writer, value.completedIntervals)
        writer.name("longestStreak")
        intAdapter.toJson(writer, value.longestStreak)
        writer.name("longestStreakStart")
        longAdapter.toJson(writer, value.longestStreakStart)
        writer.name("longestStreakEnd")
        longAdapter.toJson(writer, value.longestStreakEnd)
        writer.name("currentStreak")
        intAdapter.toJson(writer, value.currentStreak)
        writer.name("currentStreakStart")
        longAdapter.toJson(writer, value.currentStreakStart)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length of GeneratedJsonAdapter(HabitStreakDataJsonModel), which
     * is 21 + 24 + 1 characters.
     */
    override fun toString(): String = StringBuilder(46)
        .apply {
            append("GeneratedJsonAdapter(").append("HabitStreakDataJsonModel")
            append(')')
        }
        .toString()
}
