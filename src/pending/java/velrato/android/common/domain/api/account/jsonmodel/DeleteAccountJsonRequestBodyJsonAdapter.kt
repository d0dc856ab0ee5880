package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for the delete request body; verification_code must be present and non-null.
 */
class DeleteAccountJsonRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountJsonRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.a("verification_code")

    private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.java, emptySet(), "verification_code")

    override fun fromJson(reader: JsonReader): DeleteAccountJsonRequestBody {
        reader.c()
        var verification_code: Int? = null
        while (reader.f()) {
            when (reader.x(this.options)) {
                -1 -> {
                    // Keys other than verification_code are skipped with their values.
                    reader.A()
                    reader.B()
                }
                0 -> {
                    verification_code = this.intAdapter.fromJson(reader) ?: throw Util.n("verification_code", "verification_code", reader)
                }
            }
        }
        reader.e()
        // An object without verification_code throws rather than defaulting to zero.
        return DeleteAccountJsonRequestBody(verification_code = verification_code ?: throw Util.h("verification_code", "verification_code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccountJsonRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.g("verification_code")
        this.intAdapter.toJson(writer, value_.verification_code)
        writer.f()
    }

    override fun toString(): String = buildString(50) {
        this.append("GeneratedJsonAdapter").append("(").append("DeleteAccountJsonRequestBody").append(")")
    }
}
