/*
 * Converts between JSON and MessagePutRequestBody using Moshi, with exactly two required keys,
 * message and images. fromJson decodes each known key through its type's adapter, skips unknown
 * keys, and after the object closes throws if either key never appeared; toJson writes both keys
 * back in the same order.
 */
package velrato.android.common.domain.api.message.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MessagePutRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessagePutRequestBody>() {
    /**
     * Index 0 is message and 1 is images, matching the when branches in fromJson.
     */
    private val options: Options = Options.of("message", "images")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "images",
        )

    override fun fromJson(reader: JsonReader): MessagePutRequestBody {
        reader.beginObject()

        var message: String? = null
        var images: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws here, while an absent key is caught only after
                    // endObject by missingProperty, so the two cases give different errors.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }

                1 -> {
                    images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                }
            }
        }

        reader.endObject()
        // There is no defaults mask because both properties are required; a body such as
        // {"message":"hi"} fails with a missing images error.
        return MessagePutRequestBody(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MessagePutRequestBody?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String {
        // Fixed label; 43 only sets the builder's initial capacity.
        return StringBuilder(43).run {
            append("GeneratedJsonAdapter")
            append("(")
            append("MessagePutRequestBody")
            append(")")
            toString()
        }
    }
}
