/*
 * Reads and writes FoodPlanPutResultJsonModel as a JSON object with the single key plan_id.
 * Unknown keys are skipped, and an absent or null plan_id yields a model with null.
 */
package velrato.android.common.domain.api.foodplan.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FoodPlanPutResultJsonModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<FoodPlanPutResultJsonModel>() {

    /**
     * Index 0 in this table is the plan_id branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_id")

    /**
     * The boxed Long type accepts JSON null as well as numbers.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "plan_id")

    override fun fromJson(reader: JsonReader): FoodPlanPutResultJsonModel {
        reader.beginObject()
        var plan_id: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No presence tracking is needed because plan_id has no default; a missing key
                // simply leaves null.
                0 -> plan_id = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return FoodPlanPutResultJsonModel(plan_id)
    }

    override fun toJson(writer: JsonWriter, value_: FoodPlanPutResultJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_id")
        nullableLongAdapter.toJson(writer, value_.plan_id)
        writer.endObject()
    }

    /**
     * The capacity of 48 matches "GeneratedJsonAdapter(FoodPlanPutResultJsonModel)": 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
                .append("FoodPlanPutResultJsonModel")
                .append(')')
    }
}
