/*
 * Reads and writes a CommentResponse object whose only recognised key is result, and hands the
 * list itself to an adapter for List<CommentJsonModel> that it fetches once from Moshi.
 */
package velrato.android.common.domain.api.comment.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CommentResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CommentResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfCommentJsonModelAdapter: JsonAdapter<List<CommentJsonModel>?> =
            moshi.adapter<List<CommentJsonModel>?>(Types.newParameterizedType(List::class.java,
            CommentJsonModel::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): CommentResponse {
        // If result is absent the response is built with a null list; if it appears twice, the
        // last one wins.
        var result: List<CommentJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each element is parsed by the adapter Moshi supplies for CommentJsonModel, so an
                // exception from any element propagates and fails the whole response.
                0 -> result = nullableListOfCommentJsonModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentResponse(
                result = result
        )
    }

    /**
     * Like the comment adapter, a null response throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CommentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableListOfCommentJsonModelAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * 37 is the 21 prefix characters, 15 for CommentResponse and one closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CommentResponse").append(')')
    }
}
