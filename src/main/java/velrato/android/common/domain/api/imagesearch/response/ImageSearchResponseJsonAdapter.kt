/*
 * Converts ImageSearchResponse to and from JSON with Moshi. fromJson reads only the value field
 * and skips every other name. The list goes through Moshi's list adapter, which reads each element
 * with the adapter Moshi holds for ImageSearchResultJsonModel.
 */
package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ImageSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val nullableListOfImageSearchResultJsonModelAdapter: JsonAdapter<List<ImageSearchResultJsonModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageSearchResultJsonModel::class.java), emptySet(), "value")

    override fun fromJson(reader: JsonReader): ImageSearchResponse {
        var value: List<ImageSearchResultJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // value is nullable and nothing checks for it after the loop, so a reply without a
                // value field still parses, as ImageSearchResponse(null).
                0 -> value = nullableListOfImageSearchResultJsonModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageSearchResponse(value)
    }

    override fun toJson(writer: JsonWriter, value_: ImageSearchResponse?) {
        if (value_ == null) {
            // A null response is refused; wrapping the adapter with nullSafe() is the way to write
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableListOfImageSearchResultJsonModelAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 41 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ImageSearchResponse").append(')')
    }
}
