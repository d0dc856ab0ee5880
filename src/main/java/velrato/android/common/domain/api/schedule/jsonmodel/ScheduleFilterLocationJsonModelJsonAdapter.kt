/*
 * Reads and writes a filter location as a JSON object whose required string keys id and name share
 * one String adapter. Reading keeps the last value seen for each key and checks for absent keys
 * only after the whole object has been consumed.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleFilterLocationJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleFilterLocationJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ScheduleFilterLocationJsonModel {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws here at once, while an absent id is only caught
                    // after endObject.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an empty object {} fails on id before name is looked
        // at.
        return ScheduleFilterLocationJsonModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleFilterLocationJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 53 is the length of GeneratedJsonAdapter(ScheduleFilterLocationJsonModel): 20 + 1 + 31 + 1
     * characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter").append("(").append("ScheduleFilterLocationJsonModel").append(")")
    }
}
