/*
 * Converts SendVerificationEmailPostResponse to and from a two-key JSON object of statuscode and
 * statusmessage using Moshi. fromJson loops over the keys, dispatching by their index in options
 * and skipping any others. It requires both keys to be present and non-null. toJson writes both
 * keys in the same order.
 */
package velrato.android.common.domain.api.account.reponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendVerificationEmailPostResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendVerificationEmailPostResponse>() {

    /**
     * Index 0 and 1 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statuscode",
        "statusmessage"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statuscode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "statusmessage")

    override fun fromJson(reader: JsonReader): SendVerificationEmailPostResponse {
        // Each local is null until read; a local still null after the loop means its key was
        // absent.
        var statuscode: Int? = null
        var statusmessage: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys have both name and value consumed, so extra fields are
                    // ignored without breaking the loop.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws unexpectedNull at once; a repeated key overwrites the
                    // earlier value.
                    statuscode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                }

                1 -> {
                    statusmessage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                }
            }
        }

        reader.endObject()

        // For example, {"statuscode":0} arrives here with statusmessage null and throws
        // missingProperty for statusmessage.
        return SendVerificationEmailPostResponse(
            statuscode = statuscode
                ?: throw Util.missingProperty("statuscode", "statuscode", reader),
            statusmessage = statusmessage
                ?: throw Util.missingProperty("statusmessage", "statusmessage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendVerificationEmailPostResponse?) {
        // Writing null is refused; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("statuscode")
        intAdapter.toJson(writer, value_.statuscode)

        writer.name("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SendVerificationEmailPostResponse)"
}
