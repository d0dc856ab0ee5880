/*
 * Converts a training session JSON object to TrainingSessionJsonModel and back; its fourteen known
 * keys cover identity, timestamps, heart rates, activity ids, GPS data and pauses. fromJson fills
 * one local per key in a single pass and hands nested values to Moshi adapters obtained once at
 * construction. mask0 records which of five optional keys appeared. After the object closes, the
 * code checks the six required values. It then calls the constructor directly when all five
 * optional keys were seen, or else a reflectively found defaults constructor cached in
 * constructorRef. toJson writes all fourteen key names in a fixed order.
 */
package velrato.android.common.domain.api.trainingsession.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class TrainingSessionJsonModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrainingSessionJsonModel>() {
    /**
     * Key order fixes the indices selectName returns, 0 for guid through 13 for pauses; the when
     * branches and the mask bits for indices 9 to 13 depend on this order, so a new key must be
     * appended or every index updated.
     */
    private val options = JsonReader.Options.of(
        "guid",
        "user_id",
        "perform_date",
        "heart_rates",
        "timestamp_hr_started",
        "timestamp_updated",
        "timestamp_created",
        "timestamp_started",
        "activity_instances",
        "timestamp_completed",
        "timestamp_deleted",
        "gps_start_point",
        "gps_relative_path",
        "pauses",
    )

    /**
     * Serves both guid and perform_date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "guid",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "user_id",
    )

    /**
     * heart_rates may be null or absent in JSON; both leave the field null.
     */
    private val nullableListOfTrainingSessionHeartRateJsonModelAdapter:
        JsonAdapter<List<TrainingSessionHeartRateJsonModel>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            TrainingSessionHeartRateJsonModel::class.java,
        ),
        emptySet(),
        "heart_rates",
    )

    /**
     * Shared by all four optional timestamps; unlike longAdapter it accepts JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "timestamp_hr_started",
    )

    /**
     * Primitive Long adapter for the two required timestamps, timestamp_updated and
     * timestamp_created.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "timestamp_updated",
    )

    /**
     * activity_instances is a required list of ids; a JSON null throws, while an empty array is
     * accepted.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(),
        "activity_instances",
    )

    /**
     * GPS start point and path types come from the gpstracking package; both are optional and
     * tracked in mask0.
     */
    private val nullableTrainingSessionGpsStartPointJsonModelAdapter:
        JsonAdapter<TrainingSessionGpsStartPointJsonModel?> =
        moshi.adapter(
            TrainingSessionGpsStartPointJsonModel::class.java,
            emptySet(),
            "gps_start_point",
        )

    private val nullableListOfTrainingSessionGpsPointJsonModelAdapter:
        JsonAdapter<List<TrainingSessionGpsPointJsonModel>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            TrainingSessionGpsPointJsonModel::class.java,
        ),
        emptySet(),
        "gps_relative_path",
    )

    private val nullableListOfTrainingSessionPauseJsonModelAdapter:
        JsonAdapter<List<TrainingSessionPauseJsonModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TrainingSessionPauseJsonModel::class.java,
            ),
            emptySet(),
            "pauses",
        )

    @Volatile
    private var constructorRef: Constructor<TrainingSessionJsonModel>? = null

    override fun fromJson(reader: JsonReader): TrainingSessionJsonModel {
        reader.beginObject()

        var guid: String? = null
        var user_id: Int? = null
        var perform_date: String? = null
        var heart_rates: List<TrainingSessionHeartRateJsonModel>? = null
        var timestamp_hr_started: Long? = null
        var timestamp_updated: Long? = null
        var timestamp_created: Long? = null
        var timestamp_started: Long? = null
        var activity_instances: List<Long>? = null
        var timestamp_completed: Long? = null
        var timestamp_deleted: Long? = null
        var gps_start_point: TrainingSessionGpsStartPointJsonModel? = null
        var gps_relative_path: List<TrainingSessionGpsPointJsonModel>? = null
        var pauses: List<TrainingSessionPauseJsonModel>? = null

        // Starts with every bit set; reading key index i from 9 to 13 clears bit i, so a cleared
        // bit marks an argument supplied from JSON and a set bit asks the constructor to use that
        // parameter's default value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped by name and value; a repeated known key replaces
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null field fails at once with unexpectedNull, which is
                    // distinct from the missingProperty error raised later for an absent key.
                    guid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "guid",
                            "guid",
                            reader,
                        )
                }
                1 -> {
                    user_id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "user_id",
                            "user_id",
                            reader,
                        )
                }
                2 -> {
                    perform_date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "perform_date",
                            "perform_date",
                            reader,
                        )
                }
                // heart_rates, timestamp_hr_started and timestamp_started accept JSON null and set
                // no bit in mask0.
                3 -> heart_rates = nullableListOfTrainingSessionHeartRateJsonModelAdapter.fromJson(reader)
                4 -> {
                    timestamp_hr_started = nullableLongAdapter.fromJson(reader)
                }
                5 -> {
                    timestamp_updated = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timestamp_updated",
                            "timestamp_updated",
                            reader,
                        )
                }
                6 -> {
                    timestamp_created = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "timestamp_created",
                            "timestamp_created",
                            reader,
                        )
                }
                7 -> {
                    timestamp_started = nullableLongAdapter.fromJson(reader)
                }
                8 -> {
                    activity_instances = listOfLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "activity_instances",
                            "activity_instances",
                            reader,
                        )
                }
                9 -> {
                    timestamp_completed = nullableLongAdapter.fromJson(reader)
                    // -513 is ~(1 shl 9), clearing the bit for index 9; the bit is cleared even
                    // when the value read is null, so an explicit null overrides the default.
                    mask0 = mask0 and -513
                }
                10 -> {
                    timestamp_deleted = nullableLongAdapter.fromJson(reader)
                    // The next four masks follow the same rule: -1025, -2049, -4097 and -8193
                    // clear bits 10, 11, 12 and 13.
                    mask0 = mask0 and -1025
                }
                11 -> {
                    gps_start_point =
                        nullableTrainingSessionGpsStartPointJsonModelAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    gps_relative_path = nullableListOfTrainingSessionGpsPointJsonModelAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    pauses = nullableListOfTrainingSessionPauseJsonModelAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
            }
        }

        // Required keys are checked only after the object is closed, so the reader has consumed
        // the whole object before any missing property is reported.
        reader.endObject()

        // -15873 is -1 with bits 9 to 13 cleared, since 512+1024+2048+4096+8192 = 15872; it
        // matches only when all five optional keys appeared, in any order. With just
        // timestamp_completed present, mask0 is -513 and the else branch runs.
        return if (mask0 == -15873) {
            // All parameters are provided, use all-args constructor
            TrainingSessionJsonModel(
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
                user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                perform_date = perform_date
                    ?: throw Util.missingProperty("perform_date", "perform_date", reader),
                heart_rates = heart_rates,
                timestamp_hr_started = timestamp_hr_started,
                timestamp_updated = timestamp_updated
                    ?: throw Util.missingProperty("timestamp_updated", "timestamp_updated", reader),
                timestamp_created = timestamp_created
                    ?: throw Util.missingProperty("timestamp_created", "timestamp_created", reader),
                timestamp_started = timestamp_started,
                activity_instances = activity_instances
                    ?: throw Util.missingProperty("activity_instances", "activity_instances", reader),
                timestamp_completed = timestamp_completed,
                timestamp_deleted = timestamp_deleted,
                gps_start_point = gps_start_point,
                gps_relative_path = gps_relative_path,
                pauses = pauses,
            )
        } else {
            // Reflectively invoke the synthetic high-arity constructor (apply defaults)
            val localConstructor = constructorRef
                ?: TrainingSessionJsonModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    MutableList::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    MutableList::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    TrainingSessionGpsStartPointJsonModel::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Stores the found constructor so later calls skip getDeclaredConstructor; the
                    // lookup lists the fourteen field types followed by the Int mask and the
                    // marker type.
                    constructorRef = it
                }

            // Arguments go in constructor order, ending with mask0 and null for the marker
            // parameter; required values are checked left to right, so with both guid and user_id
            // missing the error names guid. newInstance wraps exceptions thrown by the model's
            // constructor in InvocationTargetException.
            localConstructor.newInstance(
                guid ?: throw Util.missingProperty("guid", "guid", reader),
                user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                perform_date ?: throw Util.missingProperty("perform_date", "perform_date", reader),
                heart_rates,
                timestamp_hr_started,
                timestamp_updated
                    ?: throw Util.missingProperty("timestamp_updated", "timestamp_updated", reader),
                timestamp_created
                    ?: throw Util.missingProperty("timestamp_created", "timestamp_created", reader),
                timestamp_started,
                activity_instances
                    ?: throw Util.missingProperty("activity_instances", "activity_instances", reader),
                timestamp_completed,
                timestamp_deleted,
                gps_start_point,
                gps_relative_path,
                pauses,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrainingSessionJsonModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key name is written in the same order as options, and nested values reuse the
        // adapters built for reading, so the written shape matches what fromJson expects.
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("perform_date")
        stringAdapter.toJson(writer, value_.perform_date)
        writer.name("heart_rates")
        nullableListOfTrainingSessionHeartRateJsonModelAdapter.toJson(writer, value_.heart_rates)

        writer.name("timestamp_hr_started")
        nullableLongAdapter.toJson(writer, value_.timestamp_hr_started)
        writer.name("timestamp_updated")
        longAdapter.toJson(writer, value_.timestamp_updated)
        writer.name("timestamp_created")
        longAdapter.toJson(writer, value_.timestamp_created)
        writer.name("timestamp_started")
        nullableLongAdapter.toJson(writer, value_.timestamp_started)

        writer.name("activity_instances")
        listOfLongAdapter.toJson(writer, value_.activity_instances)
        writer.name("timestamp_completed")
        nullableLongAdapter.toJson(writer, value_.timestamp_completed)
        writer.name("timestamp_deleted")
        nullableLongAdapter.toJson(writer, value_.timestamp_deleted)
        writer.name("gps_start_point")
        nullableTrainingSessionGpsStartPointJsonModelAdapter.toJson(writer, value_.gps_start_point)

        writer.name("gps_relative_path")
        nullableListOfTrainingSessionGpsPointJsonModelAdapter.toJson(
            writer,
            value_.gps_relative_path,
        )
        writer.name("pauses")
        nullableListOfTrainingSessionPauseJsonModelAdapter.toJson(writer, value_.pauses)
        writer.endObject()
    }

    /**
     * Capacity 46 is 21 prefix characters, 24 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TrainingSessionJsonModel").append(')')
    }
}
