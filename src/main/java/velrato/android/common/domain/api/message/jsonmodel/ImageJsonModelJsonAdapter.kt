/*
 * Converts ImageJsonModel to and from JSON objects keyed image, width and height, delegating each
 * value to String and Int adapters taken from the given Moshi instance. fromJson accepts keys in
 * any order, skips unknown ones and tracks which keys it saw in a bitmask. If all three keys are
 * present it calls the primary constructor. Otherwise it calls the defaults constructor, so
 * missing keys take their declared defaults.
 */
package velrato.android.common.domain.api.message.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageJsonModel>() {
    /**
     * The order sets the indices selectName returns: 0 is image, 1 is width, 2 is height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image",
            "width",
            "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "image")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<ImageJsonModel>? = null

    override fun fromJson(reader: JsonReader): ImageJsonModel {
        var image: String? = null
        var width: Int? = 0
        var height: Int? = 0
        // Each read property clears its bit; any bit left set means that property takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of using the default; only an
                    // absent key falls back to the default.
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                            "width", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the low three bits are clear, so every key was read. For example, JSON holding just
        // image leaves mask0 at -2 and goes to the reflective path.
        if (mask0 == -8) {
            return ImageJsonModel(
                    image = image as String,
                    width = width as Int,
                    height = height as Int
            )
        }
        // Looked up by reflection on first use and then kept in the volatile field. The extra int
        // parameter receives mask0.
        val localConstructor: Constructor<ImageJsonModel> = this.constructorRef
                ?: ImageJsonModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Slots that were not read still hold null or 0, but their set mask bits make the
        // constructor use the declared defaults instead.
        return localConstructor.newInstance(image, width, height, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ImageJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all three keys, default values included, in the same order as the options.
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ImageJsonModel").append(')')
    }
}
