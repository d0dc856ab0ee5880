/*
 * Converts between SupportAccessRequestBody and a JSON object with one boolean field,
 * grant_access. Reading matches each name against a prebuilt options table and skips unknown
 * fields. It rejects both an explicit null and a missing grant_access. Writing always emits that
 * one field and refuses a null body, and the inner boolean adapter comes from the Moshi instance
 * passed in.
 */
package velrato.android.common.presentation.screen.grantaccess.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportAccessRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SupportAccessRequestBody>() {

    private val options = JsonReader.Options.of("grant_access")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "grant_access")

    override fun toString() = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("SupportAccessRequestBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SupportAccessRequestBody {
        var grantAccess: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options (0 for grant_access) or -1 for any other
            // name; a repeated grant_access key simply overwrites, so the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    grantAccess = booleanAdapter.fromJson(reader)
                    if (grantAccess == null) {
                        // A JSON null for the field fails here with its own error instead of later
                        // being reported as missing.
                        throw Util.unexpectedNull("grant_access", "grant_access", reader)
                    }
                }
            }
        }
        reader.endObject()

        if (grantAccess == null) {
            // Reached only when the object had no grant_access key at all.
            throw Util.missingProperty("grant_access", "grant_access", reader)
        }
        return SupportAccessRequestBody(grant_access = grantAccess)
    }

    override fun toJson(writer: JsonWriter, value: SupportAccessRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant_access")
        booleanAdapter.toJson(writer, value.grant_access)
        writer.endObject()
    }
}
