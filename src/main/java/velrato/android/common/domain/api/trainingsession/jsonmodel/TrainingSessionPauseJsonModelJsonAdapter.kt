/*
 * Maps a pause, a JSON object with ts_start and ts_end numbers, to TrainingSessionPauseJsonModel
 * and back. fromJson reads both keys in any order and skips other keys. Both keys must be present
 * once the object closes. toJson writes ts_start, then ts_end. The two values are not compared
 * with each other.
 */
package velrato.android.common.domain.api.trainingsession.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrainingSessionPauseJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrainingSessionPauseJsonModel>() {
    /**
     * Index 0 is ts_start and 1 is ts_end; any other key gives -1 and is skipped.
     */
    private val options = JsonReader.Options.of("ts_start", "ts_end")

    /**
     * One primitive Long adapter reads and writes both timestamps; JSON null for either throws
     * unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "ts_start",
    )

    override fun fromJson(reader: JsonReader): TrainingSessionPauseJsonModel {
        reader.beginObject()

        var tsStart: Long? = null
        var tsEnd: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tsStart = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ts_start", "ts_start", reader)
                }
                1 -> {
                    tsEnd = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ts_end", "ts_end", reader)
                }
            }
        }

        reader.endObject()

        // Checked in order after endObject, so an object lacking both keys reports ts_start.
        if (tsStart == null) {
            throw Util.missingProperty("ts_start", "ts_start", reader)
        }
        if (tsEnd == null) {
            throw Util.missingProperty("ts_end", "ts_end", reader)
        }

        return TrainingSessionPauseJsonModel(
            ts_start = tsStart,
            ts_end = tsEnd,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrainingSessionPauseJsonModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ts_start")
        longAdapter.toJson(writer, value_.ts_start)
        writer.name("ts_end")
        longAdapter.toJson(writer, value_.ts_end)
        writer.endObject()
    }

    /**
     * Capacity 51 is 21 prefix characters, 29 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TrainingSessionPauseJsonModel").append(')')
    }
}
