/*
 * Converts ReportRequestBody to and from JSON with Moshi's streaming reader and writer, and all
 * three string fields are required. Reading matches each key against a prebuilt options table and
 * keeps the values in locals. The object is built only after the closing brace, so key order in
 * the JSON does not matter. Writing emits the three fields in a fixed order through a single
 * shared String adapter.
 */
package velrato.android.common.domain.api.report.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReportRequestBody>() {
    /**
     * The index order here defines the selectName cases below: 0 is report_type, 1 is
     * reported_subject_id and 2 is report_reason.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "report_type",
            "reported_subject_id",
            "report_reason"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "report_type")

    override fun fromJson(reader: JsonReader): ReportRequestBody {
        reader.beginObject()

        var report_type: String? = null
        var reported_subject_id: String? = null
        var report_reason: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key is only caught
                    // after endObject.
                    report_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "report_type",
                            "report_type",
                            reader
                    )
                }
                1 -> {
                    reported_subject_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reported_subject_id",
                            "reported_subject_id",
                            reader
                    )
                }
                2 -> {
                    report_reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "report_reason",
                            "report_reason",
                            reader
                    )
                }
            }
        }
        reader.endObject()
        // Each field missing from the object throws missingProperty; a key that appears twice
        // keeps its last value.
        return ReportRequestBody(
                report_type = report_type ?: throw Util.missingProperty("report_type", "report_type", reader),
                reported_subject_id = reported_subject_id ?: throw Util.missingProperty(
                        "reported_subject_id",
                        "reported_subject_id",
                        reader
                ),
                report_reason = report_reason ?: throw Util.missingProperty(
                        "report_reason",
                        "report_reason",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("report_type")
        stringAdapter.toJson(writer, value_.report_type)
        writer.name("reported_subject_id")
        stringAdapter.toJson(writer, value_.reported_subject_id)
        writer.name("report_reason")
        stringAdapter.toJson(writer, value_.report_reason)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportRequestBody)"
}
