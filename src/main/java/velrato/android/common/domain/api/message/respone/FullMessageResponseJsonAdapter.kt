/*
 * Converts FullMessageResponse objects to and from JSON by reading and writing only the "result"
 * key. The list is handled by an adapter for List<FullMessage> that comes from Moshi. Any other
 * keys in the response object are skipped.
 */
package velrato.android.common.domain.api.message.respone

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FullMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FullMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    /**
     * The parameterized List<FullMessage> type makes Moshi parse each element with whatever
     * adapter it finds for FullMessage.
     */
    private val nullableListOfFullMessageAdapter: JsonAdapter<List<FullMessage>?> =
            moshi.adapter<List<FullMessage>?>(Types.newParameterizedType(List::class.java,
            FullMessage::class.java), emptySet(), "result")
    override fun fromJson(reader: JsonReader): FullMessageResponse {
        var result: List<FullMessage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so an explicit null and a missing "result" both
                // give a null list. This differs from FullMessage, which throws on an explicit
                // null.
                0 -> result = nullableListOfFullMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"result":[{"message":"hi"}],"page":2} gives a single item with "hi", and
        // "page" is skipped.
        return FullMessageResponse(
                result = result
                )
    }

    override fun toJson(writer: JsonWriter, value_: FullMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // The list adapter receives the nullable list as it is, so a null result goes to it
        // unchanged.
        nullableListOfFullMessageAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FullMessageResponse").append(')')
    }
}
