/*
 * Converts a schedule filter object between JSON and ScheduleFilterJsonModel. Each of its four
 * list properties goes to a Moshi adapter built for that list's element type. Reading walks the
 * object once, stores each recognised list and clears one bit of a mask per key seen. It then
 * calls the constructor directly when all four keys appeared, or otherwise calls a reflectively
 * found constructor that takes the mask and caches it. Writing emits all four keys in a fixed
 * order.
 */
package velrato.android.common.domain.api.schedule.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleFilterJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleFilterJsonModel>() {
    /**
     * The order of these keys fixes the indexes that selectName returns: 0 locations, 1
     * instructors, 2 activities, 3 schedules; both the when branches and the mask bits depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locations", "instructors",
            "activities", "schedules")

    private val listOfScheduleFilterLocationJsonModelAdapter:
            JsonAdapter<List<ScheduleFilterLocationJsonModel>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ScheduleFilterLocationJsonModel::class.java), emptySet(), "locations")

    private val listOfScheduleFilterInstructorJsonModelAdapter:
            JsonAdapter<List<ScheduleFilterInstructorJsonModel>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ScheduleFilterInstructorJsonModel::class.java), emptySet(),
            "instructors")

    private val listOfScheduleFilterActivityJsonModelAdapter:
            JsonAdapter<List<ScheduleFilterActivityJsonModel>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ScheduleFilterActivityJsonModel::class.java), emptySet(), "activities")

    private val listOfScheduleFilterScheduleJsonModelAdapter:
            JsonAdapter<List<ScheduleFilterScheduleJsonModel>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, ScheduleFilterScheduleJsonModel::class.java), emptySet(), "schedules")

    /**
     * Caches the mask-taking constructor; volatile so a value stored by one thread is seen by the
     * others, and two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ScheduleFilterJsonModel>? = null

    override fun fromJson(reader: JsonReader): ScheduleFilterJsonModel {
        var locations: List<ScheduleFilterLocationJsonModel>? = null
        var instructors: List<ScheduleFilterInstructorJsonModel>? = null
        var activities: List<ScheduleFilterActivityJsonModel>? = null
        var schedules: List<ScheduleFilterScheduleJsonModel>? = null
        // All bits start set, and each key read clears its own bit (1, 2, 4, 8), so a bit still
        // set marks a list the JSON never supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list throws; a repeated key overwrites the
                    // earlier list and clears the same bit again.
                    locations = listOfScheduleFilterLocationJsonModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("locations", "locations", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    instructors = listOfScheduleFilterInstructorJsonModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("instructors", "instructors", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    activities = listOfScheduleFilterActivityJsonModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("activities", "activities", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    schedules = listOfScheduleFilterScheduleJsonModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("schedules", "schedules", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and then its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 has exactly the four low bits clear, so all keys were present; with only locations
        // and schedules read, the mask is -1 & ~1 & ~8 = -10 and the else branch runs.
        if (mask0 == -16) {
            return ScheduleFilterJsonModel(locations as List<ScheduleFilterLocationJsonModel>,
                    instructors as List<ScheduleFilterInstructorJsonModel>,
                    activities as List<ScheduleFilterActivityJsonModel>,
                    schedules as List<ScheduleFilterScheduleJsonModel>)
        } else {
            // This Kotlin constructor takes the four lists, an int mask and the
            // default-constructor marker; each set mask bit leaves that parameter to its declared
            // default, and absent lists are passed as null.
            val localConstructor: Constructor<ScheduleFilterJsonModel> = constructorRef ?:
            ScheduleFilterJsonModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(locations, instructors, activities, schedules, mask0,
                    null)
        }
    }

    /**
     * A null model is refused instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ScheduleFilterJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locations")
        listOfScheduleFilterLocationJsonModelAdapter.toJson(writer, value_.locations)
        writer.name("instructors")
        listOfScheduleFilterInstructorJsonModelAdapter.toJson(writer, value_.instructors)
        writer.name("activities")
        listOfScheduleFilterActivityJsonModelAdapter.toJson(writer, value_.activities)
        writer.name("schedules")
        listOfScheduleFilterScheduleJsonModelAdapter.toJson(writer, value_.schedules)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of the text built below: 20 + 1 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter").append("(").append("ScheduleFilterJsonModel").append(")")
    }
}
