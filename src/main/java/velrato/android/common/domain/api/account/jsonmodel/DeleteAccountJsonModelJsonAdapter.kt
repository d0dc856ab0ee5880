/*
 * Reads and writes DeleteAccountJsonModel, which is a list of clubs plus a verification code,
 * using Moshi's streaming API. The clubs list goes through an adapter Moshi resolves for
 * List<DeleteAccountClubJsonModel>, and that adapter reads and writes each element with Moshi's
 * adapter for the club type. A malformed club entry therefore fails inside that element adapter.
 * Both properties are required: fromJson skips unknown names, collects values in any order, and
 * builds the model only after the object closes.
 */
package velrato.android.common.domain.api.account.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteAccountJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteAccountJsonModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clubs", "verification_code")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can pick the club adapter for
     * the entries.
     */
    private val listOfDeleteAccountClubJsonModelAdapter: JsonAdapter<List<DeleteAccountClubJsonModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeleteAccountClubJsonModel::class.java), emptySet(), "clubs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "verification_code")

    override fun fromJson(reader: JsonReader): DeleteAccountJsonModel {
        reader.beginObject()
        var clubs: List<DeleteAccountClubJsonModel>? = null
        var verification_code: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array [] is accepted and gives an empty list. Only a JSON null, or
                    // an absent key, fails.
                    clubs = this.listOfDeleteAccountClubJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clubs", "clubs", reader)
                }
                1 -> {
                    // The Int adapter accepts only whole numbers, so a value such as 12.5 or "abc"
                    // fails here.
                    verification_code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verification_code", "verification_code", reader)
                }
            }
        }
        reader.endObject()
        // Both checks run only after endObject, so an object holding only "clubs" is fully
        // consumed before verification_code is reported missing.
        return DeleteAccountJsonModel(
            clubs = clubs ?: throw Util.missingProperty("clubs", "clubs", reader),
            verification_code = verification_code ?: throw Util.missingProperty("verification_code", "verification_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccountJsonModel?) {
        // Null values must go through nullSafe(), which writes JSON null instead of reaching this
        // method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clubs")
        this.listOfDeleteAccountClubJsonModelAdapter.toJson(writer, value_.clubs)
        writer.name("verification_code")
        this.intAdapter.toJson(writer, value_.verification_code)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 20 for "GeneratedJsonAdapter", 2 for the parentheses and 22 for
     * "DeleteAccountJsonModel".
     */
    override fun toString(): String = buildString(44) {
        this.append("GeneratedJsonAdapter").append("(").append("DeleteAccountJsonModel").append(")")
    }
}
