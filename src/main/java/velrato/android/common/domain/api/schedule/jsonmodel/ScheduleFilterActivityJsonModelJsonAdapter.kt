/*
 * Converts ScheduleFilterActivityJsonModel to and from a JSON object that holds a single
 * activity_id. fromJson skips unknown keys and throws on an explicit null. It also throws if the
 * key never appears, because the field has no default. toJson writes that one key.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleFilterActivityJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleFilterActivityJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activity_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "activity_id")

    override fun fromJson(reader: JsonReader): ScheduleFilterActivityJsonModel {
        var activityId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activityId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_id", "activity_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Whether the key is missing can only be known after the whole object has been read, so
        // this check runs after endObject.
        return ScheduleFilterActivityJsonModel(
            activityId ?: throw Util.missingProperty("activity_id", "activity_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleFilterActivityJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity_id")
        longAdapter.toJson(writer, value_.activity_id)
        writer.endObject()
    }

    /**
     * A capacity of 53 is the 21-character prefix, plus the 31-character class name, plus the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ScheduleFilterActivityJsonModel").append(')')
    }
}
