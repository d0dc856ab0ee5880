/*
 * Converts TrainingSessionPutRequestBody to and from a JSON object, handing every property value
 * to a per-type adapter taken from the Moshi instance at construction. Reading matches each key
 * against a fixed name table and keeps the value in a local. It then builds the body and rejects a
 * null or absent required property. Writing emits all thirteen keys in the data class's
 * declaration order. The fields are set once at construction, so one instance can serve repeated
 * calls.
 */
package velrato.android.common.domain.api.trainingsession.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/**
 * [JsonAdapter] for [TrainingSessionPutRequestBody].
 */
class TrainingSessionPutRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TrainingSessionPutRequestBody>() {
    /**
     * selectName returns a key's position in this table, so the order here must match the branch
     * numbers in fromJson. For example, "timestamp_started" yields 5.
     */
    private val options = JsonReader.Options.of(
            "guid",
            "perform_date",
            "heart_rates",
            "timestamp_hr_started",
            "timestamp_created",
            "timestamp_started",
            "timestamp_updated",
            "timestamp_completed",
            "timestamp_deleted",
            "activity_instances",
            "gps_start_point",
            "gps_relative_path",
            "pauses")

    /**
     * One adapter is shared per value type. For example, longAdapter serves all four required
     * timestamps, and the name given here is used only in error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "guid")
    private val nullableListOfTrainingSessionHeartRateJsonModelAdapter = moshi.adapter<List<TrainingSessionHeartRateJsonModel>?>(Types.newParameterizedType(MutableList::class.java, TrainingSessionHeartRateJsonModel::class.java), setOf(), "heart_rates")
    /**
     * Long::class.javaObjectType requests the boxed Long, so a JSON null can be read as a Kotlin
     * null. The primitive adapter below cannot return null.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, setOf(), "timestamp_hr_started")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, setOf(), "timestamp_created")
    /**
     * Ids are read as boxed Longs because a generic List cannot hold primitive elements.
     */
    private val listOfLongAdapter = moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), setOf(), "activity_instances")
    private val nullableTrainingSessionGpsStartPointJsonModelAdapter = moshi.adapter<TrainingSessionGpsStartPointJsonModel?>(TrainingSessionGpsStartPointJsonModel::class.java, setOf(), "gps_start_point")
    private val nullableListOfTrainingSessionGpsPointJsonModelAdapter = moshi.adapter<List<TrainingSessionGpsPointJsonModel>?>(Types.newParameterizedType(List::class.java, TrainingSessionGpsPointJsonModel::class.java), setOf(), "gps_relative_path")
    private val nullableListOfTrainingSessionPauseJsonModelAdapter = moshi.adapter<List<TrainingSessionPauseJsonModel>?>(Types.newParameterizedType(List::class.java, TrainingSessionPauseJsonModel::class.java), setOf(), "pauses")

    /**
     * Any key may come in any order. If a key appears twice, the later value overwrites the
     * earlier one, because each branch only assigns a local.
     */
    override fun fromJson(reader: JsonReader): TrainingSessionPutRequestBody {
        reader.beginObject()
        // All locals start as null so that after the loop a null one marks a required key that
        // never appeared.
        var guid: String? = null
        var perform_date: String? = null
        var heart_rates: List<TrainingSessionHeartRateJsonModel>? = null
        var timestamp_hr_started: Long? = null
        var timestamp_created: Long? = null
        var timestamp_started: Long? = null
        var timestamp_updated: Long? = null
        var timestamp_completed: Long? = null
        var timestamp_deleted: Long? = null
        var activity_instances: List<Long>? = null
        var gps_start_point: TrainingSessionGpsStartPointJsonModel? = null
        var gps_relative_path: List<TrainingSessionGpsPointJsonModel>? = null
        var pauses: List<TrainingSessionPauseJsonModel>? = null

        while (reader.hasNext()) {
            // A non-negative result is an index into options.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value so the reader stays
                    // aligned. Extra fields in the input are dropped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value is rejected here with
                // unexpectedNull. An absent key is caught later by missingProperty.
                0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
                1 -> perform_date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perform_date", "perform_date", reader)
                // For optional properties a JSON null and an absent key both leave the local null.
                2 -> heart_rates = nullableListOfTrainingSessionHeartRateJsonModelAdapter.fromJson(reader)
                3 -> timestamp_hr_started = nullableLongAdapter.fromJson(reader)
                // With the primitive adapter, a null result would be rejected here. For example,
                // {"timestamp_created": null} fails immediately rather than defaulting to 0.
                4 -> timestamp_created = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_created", "timestamp_created", reader)
                5 -> timestamp_started = nullableLongAdapter.fromJson(reader)
                6 -> timestamp_updated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_updated", "timestamp_updated", reader)
                7 -> timestamp_completed = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_completed", "timestamp_completed", reader)
                8 -> timestamp_deleted = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp_deleted", "timestamp_deleted", reader)
                // An empty JSON array is accepted and yields an empty list. Only null or absence
                // is rejected.
                9 -> activity_instances = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_instances", "activity_instances", reader)
                10 -> gps_start_point = nullableTrainingSessionGpsStartPointJsonModelAdapter.fromJson(reader)
                11 -> gps_relative_path = nullableListOfTrainingSessionGpsPointJsonModelAdapter.fromJson(reader)
                12 -> pauses = nullableListOfTrainingSessionPauseJsonModelAdapter.fromJson(reader)
            }
        }
        // endObject is called only after hasNext reports no more names, so the whole object,
        // including skipped keys, has been consumed.
        reader.endObject()

        // Arguments are positional and must follow the constructor's order. A required property
        // still null here was never present, so missingProperty reports it by name.
        return TrainingSessionPutRequestBody(
                guid ?: throw Util.missingProperty("guid", "guid", reader),
                perform_date ?: throw Util.missingProperty("perform_date", "perform_date", reader),
                heart_rates,
                timestamp_hr_started,
                timestamp_created ?: throw Util.missingProperty("timestamp_created", "timestamp_created", reader),
                timestamp_started,
                timestamp_updated ?: throw Util.missingProperty("timestamp_updated", "timestamp_updated", reader),
                timestamp_completed ?: throw Util.missingProperty("timestamp_completed", "timestamp_completed", reader),
                timestamp_deleted ?: throw Util.missingProperty("timestamp_deleted", "timestamp_deleted", reader),
                activity_instances ?: throw Util.missingProperty("activity_instances", "activity_instances", reader),
                gps_start_point,
                gps_relative_path,
                pauses)
    }

    /**
     * Each key is written before its value through the matching adapter. Whether a null optional
     * value appears as null or is left out is decided by the writer's own settings.
     */
    override fun toJson(writer: JsonWriter, value_: TrainingSessionPutRequestBody?) {
        // A null body is refused outright. Callers who need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys come out in a fixed order regardless of the order in which they were read.
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("perform_date")
        stringAdapter.toJson(writer, value_.perform_date)
        writer.name("heart_rates")
        nullableListOfTrainingSessionHeartRateJsonModelAdapter.toJson(writer, value_.heart_rates)
        writer.name("timestamp_hr_started")
        nullableLongAdapter.toJson(writer, value_.timestamp_hr_started)
        writer.name("timestamp_created")
        longAdapter.toJson(writer, value_.timestamp_created)
        writer.name("timestamp_started")
        nullableLongAdapter.toJson(writer, value_.timestamp_started)
        writer.name("timestamp_updated")
        longAdapter.toJson(writer, value_.timestamp_updated)
        writer.name("timestamp_completed")
        longAdapter.toJson(writer, value_.timestamp_completed)
        writer.name("timestamp_deleted")
        longAdapter.toJson(writer, value_.timestamp_deleted)
        writer.name("activity_instances")
        listOfLongAdapter.toJson(writer, value_.activity_instances)
        writer.name("gps_start_point")
        nullableTrainingSessionGpsStartPointJsonModelAdapter.toJson(writer, value_.gps_start_point)
        writer.name("gps_relative_path")
        nullableListOfTrainingSessionGpsPointJsonModelAdapter.toJson(writer, value_.gps_relative_path)
        writer.name("pauses")
        nullableListOfTrainingSessionPauseJsonModelAdapter.toJson(writer, value_.pauses)
        writer.endObject()
    }

    /**
     * This only names the adapter for debugging output. It plays no part in serialization.
     */
    override fun toString(): String {
        // 51 is the exact length of the built text: 21 characters of "GeneratedJsonAdapter(", 29
        // of the class name, and 1 for the closing parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("TrainingSessionPutRequestBody").append(')')
        }
    }
}
