/*
 * Converts DeleteAccountGetResponse to and from JSON with Moshi. fromJson walks the object's keys
 * and matches each one by index against the five names in options. It hands each value to a
 * per-type adapter built once in the constructor, then checks that the four required fields were
 * seen. toJson writes all five keys in a fixed order. One longAdapter serves both result_count and
 * timestamp.
 */
package velrato.android.common.domain.api.account.reponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.account.jsonmodel.DeleteAccountJsonModel

class DeleteAccountGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountGetResponse>() {

    /**
     * The index order here is what the when branches in fromJson match on, from 0 for statuscode
     * to 4 for result. Reordering these names without updating those branches would put values
     * into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "statuscode",
        "statusmessage",
        "result_count",
        "timestamp",
        "result"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statuscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusmessage")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "result_count")
    /**
     * Only the result adapter is typed nullable, so a JSON null for result is kept as null rather
     * than raising an error.
     */
    private val nullableDeleteAccountJsonModelAdapter: JsonAdapter<DeleteAccountJsonModel?> =
        moshi.adapter(DeleteAccountJsonModel::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): DeleteAccountGetResponse {
        reader.beginObject()

        // Each local stays null until its key is read, which is how the checks after the loop tell
        // that a key was absent.
        var statuscode: Int? = null
        var statusMessage: String? = null
        var resultCount: Long? = null
        var timestamp: Long? = null
        var result: DeleteAccountJsonModel? = null

        // If a key appears twice, the later value overwrites the earlier one, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for an unknown key, so both its name and value are
                    // consumed to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails here through unexpectedNull,
                // while a key that is absent is caught only later by missingProperty.
                0 -> statuscode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)

                1 -> statusMessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)

                2 -> resultCount = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result_count", "result_count", reader)

                3 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)

                4 -> result = nullableDeleteAccountJsonModelAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // For example, {"statuscode":200,"statusmessage":"OK","timestamp":1} throws
        // missingProperty for result_count, while leaving out result just gives result = null.
        return DeleteAccountGetResponse(
            statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
            statusmessage = statusMessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
            result_count = resultCount ?: throw Util.missingProperty("result_count", "result_count", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccountGetResponse?) {
        // A null value is refused; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Keys are written in the same order as options, each value going to the adapter that
        // fromJson uses for that key.
        writer.beginObject()

        writer.name("statuscode")
        intAdapter.toJson(writer, value_.statuscode)

        writer.name("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)

        writer.name("result_count")
        longAdapter.toJson(writer, value_.result_count)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("result")
        nullableDeleteAccountJsonModelAdapter.toJson(writer, value_.result)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteAccountGetResponse)"
}
