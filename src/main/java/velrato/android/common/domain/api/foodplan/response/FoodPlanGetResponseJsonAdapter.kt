/*
 * Converts FoodPlanGetResponse to and from JSON with Moshi. fromJson walks the object's keys and
 * matches each one against a fixed name list by index. It hands each value to a per-type adapter
 * that is built once from the Moshi instance. It then builds the response and fails if any
 * required field is missing. toJson writes all five fields in a fixed order, and one long adapter
 * serves both result_count and timestamp.
 */
package velrato.android.common.domain.api.foodplan.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanJsonModel

class FoodPlanGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPlanGetResponse>() {

    /**
     * The order of these names fixes the indices that selectName returns, so reordering them
     * silently misroutes the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statuscode", "statusmessage", "result_count",
        "timestamp", "result"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "statuscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "statusmessage")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "result_count")

    /**
     * Only this adapter has a nullable type, because "result" is the one field that may be JSON
     * null or absent without an error.
     */
    private val nullableListOfFoodPlanJsonModelAdapter: JsonAdapter<List<FoodPlanJsonModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FoodPlanJsonModel::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): FoodPlanGetResponse {
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<FoodPlanJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means an unknown key; its name and value are both skipped, so extra server
            // fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here at once, whereas a key
                // that never appears is caught only when the response is built.
                0 -> statuscode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statuscode", "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result_count", "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                4 -> result = nullableListOfFoodPlanJsonModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each branch overwrites its variable, so if a key repeats, the last value wins; any
        // required key never seen throws missingProperty here.
        return FoodPlanGetResponse(
            statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
            statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage", reader),
            result_count = result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            result = result
        )
    }

    /**
     * Writes every field, including a null result, so a round trip keeps all five keys.
     */
    override fun toJson(writer: JsonWriter, value_: FoodPlanGetResponse?) {
        if (value_ == null) {
            // Nullable values must go through the nullSafe() wrapper instead of reaching this
            // method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        nullableListOfFoodPlanJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FoodPlanGetResponse").append(')')
    }
}
