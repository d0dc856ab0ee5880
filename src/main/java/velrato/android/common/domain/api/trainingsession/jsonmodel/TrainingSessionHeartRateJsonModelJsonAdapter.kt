/*
 * Maps a JSON object with hr and ts integers to TrainingSessionHeartRateJsonModel and back, using
 * one Int adapter for both keys in each direction. fromJson accepts the keys in any order and
 * skips unknown keys. After closing the object it requires that both were present. toJson always
 * writes hr, then ts.
 */
package velrato.android.common.domain.api.trainingsession.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrainingSessionHeartRateJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrainingSessionHeartRateJsonModel>() {
    /**
     * selectName yields 0 for hr, 1 for ts and -1 for anything else; a repeated key overwrites the
     * earlier value.
     */
    private val options = JsonReader.Options.of("hr", "ts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "hr",
    )

    override fun fromJson(reader: JsonReader): TrainingSessionHeartRateJsonModel {
        reader.beginObject()

        var hr: Int? = null
        // ts is read as Int, while the pause adapter reads its timestamps as Long.
        var ts: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hr = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hr", "hr", reader)
                }
                1 -> {
                    ts = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ts", "ts", reader)
                }
            }
        }

        reader.endObject()

        // Presence is checked in order, so an object missing both keys reports hr.
        if (hr == null) {
            throw Util.missingProperty("hr", "hr", reader)
        }
        if (ts == null) {
            throw Util.missingProperty("ts", "ts", reader)
        }

        return TrainingSessionHeartRateJsonModel(
            hr = hr,
            ts = ts,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrainingSessionHeartRateJsonModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hr")
        intAdapter.toJson(writer, value_.hr)
        writer.name("ts")
        intAdapter.toJson(writer, value_.ts)
        writer.endObject()
    }

    /**
     * Capacity 55 equals 21 prefix characters, 33 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("TrainingSessionHeartRateJsonModel").append(')')
    }
}
