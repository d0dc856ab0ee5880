/*
 * Converts between JSON objects and MappingGetResponse, reading and writing only the result key.
 * Reading scans every name once and hands the list to a List<MappingJsonObject> adapter obtained
 * from Moshi. The response is built only after the object closes, so a missing or null result
 * fails the read rather than giving an empty list.
 */
package velrato.android.common.domain.api.mapping.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MappingGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MappingGetResponse>() {
    /**
     * selectName returns 0 for result and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listOfMappingJsonObjectAdapter: JsonAdapter<List<MappingJsonObject>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
    MappingJsonObject::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): MappingGetResponse {
        reader.beginObject()
        var result: List<MappingJsonObject>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never
                    // break parsing.
                    reader.skipName()
reader.skipValue()
                }
                0 -> {
                    result = listOfMappingJsonObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                    "result", reader)
                }
            }
        }
        reader.endObject()
// A missing result is detected only here, after all names have been read.
return MappingGetResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
)
    }

    override fun toJson(writer: JsonWriter, value_: MappingGetResponse?) {
        // Null values are rejected here; wrapping the adapter with nullSafe writes them as JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
listOfMappingJsonObjectAdapter.toJson(writer, value_.result)

        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MappingGetResponse").append(')')
    }
}
