/*
 * Maps a JSON object holding a "status" string and a "status_code" integer to
 * FlexibleScheduleEventCancelDeleteResponse and back. Reading accepts the keys in any order,
 * ignores extra keys and fails if either key is null or missing. Writing emits both keys in a
 * fixed order.
 */
package velrato.android.common.domain.api.scheduleflexible.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlexibleScheduleEventCancelDeleteResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlexibleScheduleEventCancelDeleteResponse>() {

    /**
     * "status" maps to branch 0 and "status_code" to branch 1; every other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * The Int adapter fails on a number that is not a whole int, such as 200.5.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "status_code")

    override fun fromJson(reader: JsonReader): FlexibleScheduleEventCancelDeleteResponse {
        reader.beginObject()
        var status: String? = null
        var status_code: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                // A null value here throws immediately, which is a different error from the
                // missing-key check after the loop.
                1 -> status_code = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status_code", "status_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips unknown keys together with their values, so extra fields from the
                    // server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status_code":200,"x":1,"status":"ok"} succeeds because order does not
        // matter and "x" is skipped, while {"status":"ok"} reaches here with status_code null and
        // throws for "status_code".
        return FlexibleScheduleEventCancelDeleteResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                status_code = status_code ?: throw Util.missingProperty("status_code",
                        "status_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventCancelDeleteResponse?) {
        // Null input is refused; use nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("status_code")
        intAdapter.toJson(writer, value_.status_code)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(63).run {
            append("GeneratedJsonAdapter")
            append("(FlexibleScheduleEventCancelDeleteResponse)")
            toString()
        }
    }
}
