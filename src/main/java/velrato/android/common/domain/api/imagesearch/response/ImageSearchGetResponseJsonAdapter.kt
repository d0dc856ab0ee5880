/*
 * Converts an image search reply between JSON and ImageSearchGetResponse for Moshi. It reads only
 * the value array and hands each element to the list adapter Moshi supplies for
 * ImageSearchJsonModel. Other keys are skipped. A missing or null value array throws an error
 * instead of producing an empty response.
 */
package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.imagesearch.jsonmodel.ImageSearchJsonModel

/**
 * A `JsonAdapter` for [ImageSearchGetResponse] with Moshi.
 */
class ImageSearchGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageSearchGetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    /**
     * Obtained from Moshi for List<ImageSearchJsonModel>, so each element is parsed by whatever
     * adapter Moshi resolves for that class.
     */
    private val listOfImageSearchJsonModelAdapter: JsonAdapter<List<ImageSearchJsonModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ImageSearchJsonModel::class.java), emptySet(), "value")

    override fun fromJson(reader: JsonReader): ImageSearchGetResponse {
        reader.beginObject()
        var value: List<ImageSearchJsonModel>? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, so {"total":3,"value":[]} gives an empty
            // list rather than an error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value = listOfImageSearchJsonModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("value__", "value", reader)
                }
            }
        }
        reader.endObject()
        // Errors report the Kotlin name value__ alongside the JSON name value.
        return ImageSearchGetResponse(
                value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageSearchGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        listOfImageSearchJsonModelAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ImageSearchGetResponse").append(')')
    }
}
