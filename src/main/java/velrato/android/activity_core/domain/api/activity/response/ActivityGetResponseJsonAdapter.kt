/*
 * Reads and writes ActivityGetResponse values as JSON objects holding "result_count" and "result",
 * with Moshi. Child adapters for an Int and for a list of ActivityJsonModel are fetched from the
 * given Moshi once, at construction, and every fromJson or toJson call hands each field value to
 * them. fromJson accepts keys in any order and drops unknown ones. It builds the response only
 * after the object closes, once both fields are known to be present and non-null.
 */
package velrato.android.activity_core.domain.api.activity.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel

class ActivityGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityGetResponse>() {
    /**
     * selectName returns the index of a key in this table, so "result_count" gives 0 and "result"
     * gives 1, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result_count", "result")

    private val resultCountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "result_count")

    private val resultAdapter: JsonAdapter<List<ActivityJsonModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ActivityJsonModel::class.java
        ), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): ActivityGetResponse {
        var result_count: Int? = null
        var result: List<ActivityJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result_count = resultCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "result_count", "result_count",
                        reader
                    )
                1 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key holding JSON null has already failed with unexpectedNull. A key never seen fails
        // here with missingProperty, and a key seen twice keeps its last value.
        return ActivityGetResponse(
            result_count
                ?: throw Util.missingProperty("result_count", "result_count", reader),
            result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivityGetResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
            )
        }
        writer.beginObject()
        writer.name("result_count")
        resultCountAdapter.toJson(writer, value_.result_count)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActivityGetResponse").append(')')
    }
}
