/*
 * Converts MessagePutResponse objects to and from JSON using a single nullable integer field,
 * "message_id". All other keys in the object are skipped. The same null rules apply whether
 * reading or writing.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessagePutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessagePutResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_id")
    /**
     * The boxed Integer type lets the adapter represent a JSON null as a Kotlin null instead of a
     * primitive zero.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "message_id")
    override fun fromJson(reader: JsonReader): MessagePutResponse {
        var message_id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key both leave message_id null; no error is raised.
                0 -> message_id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"message_id":42,"x":1} gives message_id 42, and "x" is skipped.
        return MessagePutResponse(
                message_id = message_id
                )
    }

    override fun toJson(writer: JsonWriter, value_: MessagePutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        // A null message_id is passed to the nullable Int adapter as it is.
        nullableIntAdapter.toJson(writer, value_.message_id)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MessagePutResponse").append(')')
    }
}
