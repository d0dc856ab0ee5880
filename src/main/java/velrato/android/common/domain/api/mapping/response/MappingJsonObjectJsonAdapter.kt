/*
 * Converts between MappingJsonObject and a JSON object with type and id keys. Reading accepts the
 * names in any order and keeps the last value seen for each known key. It skips all other keys and
 * checks that both keys were present only once the object is closed. Writing always emits type
 * then id, using a String adapter and a primitive long adapter taken from Moshi.
 */
package velrato.android.common.domain.api.mapping.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MappingJsonObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MappingJsonObject>() {
    /**
     * selectName returns 0 for type, 1 for id, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Reads id as a primitive long, so a JSON null for id throws at the elvis below rather than
     * being stored.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): MappingJsonObject {
        reader.beginObject()
        var type: String? = null
        var id: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }
        reader.endObject()
        // Either key being absent throws a missing-property error naming that key; type is checked
        // first, so it is the one reported when both are missing.
        return MappingJsonObject(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MappingJsonObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MappingJsonObject").append(')')
    }
}
