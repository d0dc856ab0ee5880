/*
 * Moshi adapter for the single-field request body. fromJson skips every name except
 * verification_code and requires that field to be present and non-null. toJson writes exactly that
 * one field.
 */
package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteAccountJsonRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountJsonRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verification_code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "verification_code")

    override fun fromJson(reader: JsonReader): DeleteAccountJsonRequestBody {
        reader.beginObject()
        var verification_code: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key keeps its last value, and a JSON null throws at once, naming
                    // the field.
                    verification_code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verification_code", "verification_code", reader)
                }
            }
        }
        reader.endObject()
        // Input {} reaches this point with a null local, so missingProperty throws instead of
        // building a body.
        return DeleteAccountJsonRequestBody(verification_code = verification_code ?: throw Util.missingProperty("verification_code", "verification_code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccountJsonRequestBody?) {
        // Null input is rejected, and callers need nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification_code")
        this.intAdapter.toJson(writer, value_.verification_code)
        writer.endObject()
    }

    /**
     * 50 is the exact length: 20 for "GeneratedJsonAdapter", 2 for the parentheses and 28 for
     * "DeleteAccountJsonRequestBody".
     */
    override fun toString(): String = buildString(50) {
        this.append("GeneratedJsonAdapter").append("(").append("DeleteAccountJsonRequestBody").append(")")
    }
}
