/*
 * Converts between a JSON object and FlexibleScheduleFilterJsonModel, whose three list properties
 * default to empty lists. fromJson reads any of the keys activities, categories and staff_members,
 * passes each list to an adapter built from the Moshi instance, and records which keys arrived in
 * the bit mask mask0. When all three were read it calls the constructor directly. Otherwise it
 * uses reflection to call the constructor that takes the mask, which fills the unset properties
 * with their defaults. toJson always writes all three keys.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FlexibleScheduleFilterJsonModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlexibleScheduleFilterJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activities", "categories", "staff_members")

  private val listOfFlexibleScheduleFilterActivityJsonModelAdapter: JsonAdapter<List<FlexibleScheduleFilterActivityJsonModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      FlexibleScheduleFilterActivityJsonModel::class.java), emptySet(), "activities")

  private val listOfFlexibleScheduleCategoryJsonModelAdapter: JsonAdapter<List<FlexibleScheduleCategoryJsonModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      FlexibleScheduleCategoryJsonModel::class.java), emptySet(), "categories")

  private val listOfFlexibleScheduleEventInstructorJsonModelAdapter:
      JsonAdapter<List<FlexibleScheduleEventInstructorJsonModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, FlexibleScheduleEventInstructorJsonModel::class.java), emptySet(), "staff_members")

  /**
   * Caches the reflected defaults constructor. Concurrent first calls may each look it up, and the
   * last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<FlexibleScheduleFilterJsonModel>? = null

  public override fun fromJson(reader: JsonReader): FlexibleScheduleFilterJsonModel {
    var activities: List<FlexibleScheduleFilterActivityJsonModel>? = null
    var categories: List<FlexibleScheduleCategoryJsonModel>? = null
    var staff_members: List<FlexibleScheduleEventInstructorJsonModel>? = null
    // A cleared bit marks a property read from JSON; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          activities =
              listOfFlexibleScheduleFilterActivityJsonModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("activities", "activities", reader)
          // Clears bit 0 for activities; categories clears bit 1 and staff_members clears bit 2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          categories =
              listOfFlexibleScheduleCategoryJsonModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categories", "categories", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          staff_members =
              listOfFlexibleScheduleEventInstructorJsonModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("staff_members", "staff_members", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, which means every key was read, so each
    // cast below receives a list that was actually parsed.
    if (mask0 == 0xfffffff8.toInt()) {
      return FlexibleScheduleFilterJsonModel(
          activities = activities as List<FlexibleScheduleFilterActivityJsonModel>,
          categories = categories as List<FlexibleScheduleCategoryJsonModel>,
          staff_members = staff_members as List<FlexibleScheduleEventInstructorJsonModel>
      )
    } else {
      // Example: with only activities present, mask0 is 0xfffffffe, so bits 1 and 2 stay set and
      // categories and staff_members take their empty-list defaults.
      @Suppress("UNCHECKED_CAST") val localConstructor:
          Constructor<FlexibleScheduleFilterJsonModel> = this.constructorRef ?:
          FlexibleScheduleFilterJsonModel::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the defaults constructor requires.
      return localConstructor.newInstance(
          activities,
          categories,
          staff_members,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws here; callers that need to write null wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: FlexibleScheduleFilterJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activities")
    listOfFlexibleScheduleFilterActivityJsonModelAdapter.toJson(writer, value_.activities)
    writer.name("categories")
    listOfFlexibleScheduleCategoryJsonModelAdapter.toJson(writer, value_.categories)
    writer.name("staff_members")
    listOfFlexibleScheduleEventInstructorJsonModelAdapter.toJson(writer, value_.staff_members)
    writer.endObject()
  }

  /**
   * The capacity matches the length of the built string: 21 + 31 + 1 = 53 characters.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("FlexibleScheduleFilterJsonModel")
      append(')') }
}
