/*
 * Converts a single image search result between JSON and ImageSearchJsonModel for Moshi. Reading
 * keeps only the thumbnailUrl field and skips every other key. Writing emits an object containing
 * just that field.
 */
package velrato.android.common.domain.api.imagesearch.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [ImageSearchJsonModel] with Moshi.
 */
class ImageSearchJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageSearchJsonModel>() {
    /**
     * Index 0 of these options is the thumbnailUrl key, which fromJson matches by index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thumbnailUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "thumbnailUrl")

    override fun fromJson(reader: JsonReader): ImageSearchJsonModel {
        reader.beginObject()
        var thumbnailUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key's name and value are
            // skipped. So {"thumbnailUrl":"a","width":5} yields only "a".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "thumbnailUrl", "thumbnailUrl", reader)
                }
            }
        }
        reader.endObject()
        // A missing thumbnailUrl key raises a missing-property error. An explicit JSON null was
        // already rejected when it was read.
        return ImageSearchJsonModel(
                thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailUrl",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageSearchJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ImageSearchJsonModel").append(')')
    }
}
