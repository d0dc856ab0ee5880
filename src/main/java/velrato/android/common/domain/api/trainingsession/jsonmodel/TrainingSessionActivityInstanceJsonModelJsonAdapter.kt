/*
 * Maps a JSON object carrying one activity_instance_id number to
 * TrainingSessionActivityInstanceJsonModel and back. fromJson reads the keys in a single pass,
 * ignores unknown ones and builds the model only after the object closes. toJson writes the same
 * key. The id must be present and non-null, and writing a null model throws.
 */
package velrato.android.common.domain.api.trainingsession.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrainingSessionActivityInstanceJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrainingSessionActivityInstanceJsonModel>() {
    private val options = JsonReader.Options.of("activity_instance_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "activity_instance_id",
    )

    override fun fromJson(reader: JsonReader): TrainingSessionActivityInstanceJsonModel {
        reader.beginObject()

        // Stays null only while the key is unseen, because a JSON null for it throws at once
        // instead of being stored.
        var activityInstanceId: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value leaves the reader on the next key, so
                    // {"x":1,"activity_instance_id":7} still yields 7.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activityInstanceId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "activity_instance_id",
                            "activity_instance_id",
                            reader,
                        )
                }
            }
        }

        reader.endObject()

        if (activityInstanceId == null) {
            throw Util.missingProperty("activity_instance_id", "activity_instance_id", reader)
        }

        return TrainingSessionActivityInstanceJsonModel(
            activity_instance_id = activityInstanceId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrainingSessionActivityInstanceJsonModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("activity_instance_id")
        longAdapter.toJson(writer, value_.activity_instance_id)
        writer.endObject()
    }

    /**
     * Capacity 62 is the exact length: 21 for the prefix, 40 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("TrainingSessionActivityInstanceJsonModel").append(')')
    }
}
