/*
 * Reads and writes the envelope {"result": {...}} around a SupportAccessJsonModel. The inner
 * object is handed to the adapter Moshi supplies for that type, which for this annotated type is
 * SupportAccessJsonModelJsonAdapter. This class only tracks the result key and requires it to be
 * present and non-null. Any other keys the server sends are skipped.
 */
package velrato.android.common.domain.api.supportaccess.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.supportaccess.jsonmodel.SupportAccessJsonModel

class SupportAccessGetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SupportAccessGetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val supportAccessJsonModelAdapter: JsonAdapter<SupportAccessJsonModel> =
        moshi.adapter(SupportAccessJsonModel::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SupportAccessGetResponse {
        var result: SupportAccessJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is result, the only option, and a later duplicate of it replaces the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> result =
                    supportAccessJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result",
                        "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so an envelope such as {"status":1} is read to
        // its end and then fails with a missing-property error for result.
        return SupportAccessGetResponse(
            result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SupportAccessGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        supportAccessJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SupportAccessGetResponse)"
}
