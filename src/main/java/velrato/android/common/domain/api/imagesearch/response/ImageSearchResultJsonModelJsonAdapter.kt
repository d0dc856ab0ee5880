/*
 * Converts ImageSearchResultJsonModel to and from JSON with Moshi, reading only thumbnailUrl and
 * skipping every other field.
 */
package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageSearchResultJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSearchResultJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnailUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")

    override fun fromJson(reader: JsonReader): ImageSearchResultJsonModel {
        var thumbnailUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for thumbnailUrl fails at once with unexpectedNull.
                0 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnailUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A result without thumbnailUrl fails here with missingProperty. The exception passes up
        // through the list adapter, so one such entry fails the whole ImageSearchResponse.
        return ImageSearchResultJsonModel(thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ImageSearchResultJsonModel?) {
        // A null result is refused; wrapping the adapter with nullSafe() is the way to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }

    /**
     * 48 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ImageSearchResultJsonModel").append(')')
    }
}
