/*
 * Converts WorkoutResponse objects to and from JSON objects with the keys type, result and error.
 * fromJson requires type to be present and non-null. result and error are taken as given, and a
 * JSON null or an absent key both leave them null; unknown keys are skipped. With no defaulted
 * parameters to track, it always calls the constructor directly.
 */
package velrato.android.features.ai_workout_generator.domain.api.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkoutResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "result",
            "error",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * Nested result objects are decoded by whatever adapter the Moshi instance supplies for
     * AiWorkoutJsonModel; it is typed nullable so a JSON null yields null rather than an error.
     */
    private val resultAdapter: JsonAdapter<AiWorkoutJsonModel?> =
        moshi.adapter<AiWorkoutJsonModel?>(
            AiWorkoutJsonModel::class.java,
            emptySet(),
            "result",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "error",
        )

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("WorkoutResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): WorkoutResponse {
        var type: String? = null
        var result: AiWorkoutJsonModel? = null
        var error: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 matches the first name in options; unlike result and error, a JSON null
                // here is rejected at once.
                0 ->
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )

                1 -> result = resultAdapter.fromJson(reader)
                2 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type is checked only after endObject, so a reply lacking it throws missingProperty even
        // when result or error were read successfully.
        return WorkoutResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            result = result,
            error = error,
        )
    }

    /**
     * Throws on a null value; result and error go through null-tolerant adapters, so a null in
     * either field is handed to the writer as a JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: WorkoutResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
