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
     * The order of these names fixes the indexes 0 to 4 that reader.x returns in fromJson, so the
     * two must change together.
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

    private val nullableListOfFoodPlanJsonModelAdapter: JsonAdapter<List<FoodPlanJsonModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FoodPlanJsonModel::class.java), emptySet(), "result")

    /**
     * Fields are collected as nullable locals so that a missing key can be told apart from a null
     * value.
     */
    override fun fromJson(reader: JsonReader): FoodPlanGetResponse {
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<FoodPlanJsonModel>? = null
        reader.c()
        while (reader.f()) {
            when (reader.x(options)) {
                -1 -> {
                    // An unknown key (-1) has both its name and its value skipped, so extra fields
                    // from the server are ignored.
                    reader.A()
                    reader.B()
                }
                0 -> statuscode = intAdapter.fromJson(reader)
                    ?: throw Util.n("statuscode", "statuscode", reader)
                1 -> statusmessage = stringAdapter.fromJson(reader)
                    ?: throw Util.n("statusmessage", "statusmessage", reader)
                2 -> result_count = longAdapter.fromJson(reader)
                    ?: throw Util.n("result_count", "result_count", reader)
                3 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.n("timestamp", "timestamp", reader)
                // result alone may be null or absent; it is kept as null rather than being
                // rejected.
                4 -> result = nullableListOfFoodPlanJsonModelAdapter.fromJson(reader)
            }
        }
        reader.e()
        return FoodPlanGetResponse(
            statuscode = statuscode ?: throw Util.h("statuscode", "statuscode", reader),
            statusmessage = statusmessage ?: throw Util.h("statusmessage", "statusmessage", reader),
            result_count = result_count ?: throw Util.h("result_count", "result_count", reader),
            timestamp = timestamp ?: throw Util.h("timestamp", "timestamp", reader),
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: FoodPlanGetResponse?) {
        // A null value cannot be written; callers must wrap this adapter with nullSafe to allow
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.g("statuscode")
        intAdapter.toJson(writer, value_.statuscode)
        writer.g("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)
        writer.g("result_count")
        longAdapter.toJson(writer, value_.result_count)
        writer.g("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.g("result")
        // A null result is passed to the list adapter rather than skipped, so the result key is
        // always written.
        nullableListOfFoodPlanJsonModelAdapter.toJson(writer, value_.result)
        writer.f()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FoodPlanGetResponse").append(')')
    }
}
