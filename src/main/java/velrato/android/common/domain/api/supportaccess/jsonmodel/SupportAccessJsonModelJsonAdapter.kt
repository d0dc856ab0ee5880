/*
 * Converts between SupportAccessJsonModel and a JSON object holding a single access_until number.
 * Reading walks the object's names and fills a nullable local. The model is built only after the
 * whole object has been consumed. Writing emits the one name and its value.
 */
package velrato.android.common.domain.api.supportaccess.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportAccessJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<SupportAccessJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_until")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
            "access_until")

    override fun fromJson(reader: JsonReader): SupportAccessJsonModel {
        var access_until: Long? = null
        reader.beginObject()
        // A repeated access_until keeps the last value, and any other name is skipped together
        // with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> access_until = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_until",
                        "access_until", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here, after endObject, while an explicit JSON null fails earlier,
        // when the value is read.
        return SupportAccessJsonModel(
                access_until ?: throw Util.missingProperty("access_until", "access_until", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SupportAccessJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_until")
        longAdapter.toJson(writer, value_.access_until)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SupportAccessJsonModel)"
}
