/*
 * Converts FullMessage objects to and from JSON with Moshi, handling only the "message" key and
 * handing its value to a String adapter. fromJson walks the object's fields and matches each name
 * against the options table. toJson writes that one field back.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FullMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FullMessage>() {
    /**
     * selectName returns 0 for "message" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): FullMessage {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws, while a missing key falls back to an empty
                // string when the object is built.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FullMessage(
                message = message ?: ""
                )
    }

    override fun toJson(writer: JsonWriter, value_: FullMessage?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(); this adapter rejects null directly.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FullMessage").append(')')
    }
}
