/*
 * Converts FoodPlanPutResponse to and from JSON through a delegate adapter for its single required
 * "result" object. fromJson ignores unknown keys and fails on an explicit null or an absent
 * result. toJson writes that one field and refuses a null response.
 */
package velrato.android.common.domain.api.foodplan.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.foodplan.jsonmodel.FoodPlanPutResultJsonModel

class FoodPlanPutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FoodPlanPutResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val foodPlanPutResultJsonModelAdapter: JsonAdapter<FoodPlanPutResultJsonModel> =
        moshi.adapter(FoodPlanPutResultJsonModel::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): FoodPlanPutResponse {
        var result: FoodPlanPutResultJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "result" is known (index 0); every other key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Null from the delegate throws immediately, while a missing key is caught only
                // when the response is built below.
                0 -> result = foodPlanPutResultJsonModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        // Reached after the whole object has been consumed, so a duplicate "result" key has
        // already overwritten any earlier value.
        return FoodPlanPutResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FoodPlanPutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        foodPlanPutResultJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FoodPlanPutResponse").append(')')
    }
}
