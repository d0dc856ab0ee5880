/*
 * Converts FlexibleScheduleEventActivityJsonModel to and from JSON with Moshi, handing each
 * primitive or nested value to an adapter obtained from the Moshi instance at construction.
 * fromJson reads keys in any order into nullable locals and records in a bit mask which defaulted
 * parameters were seen. It then calls the constructor directly, or, when some defaulted key was
 * absent, calls the Kotlin synthetic defaults constructor found by reflection and cached. toJson
 * writes all thirteen properties in a fixed order. A missing or null required value ends parsing
 * with an exception.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * THIS CLASS IS GENERATED. DO NOT MODIFY!
 */
class FlexibleScheduleEventActivityJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<FlexibleScheduleEventActivityJsonModel>() {
  /**
   * Key names are in the same order as the when branches in fromJson. selectName returns the index
   * of the matched name, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color", "capacity",
      "image", "description", "category", "visibility", "settings", "costs", "trans", "activity_id",
      "waiting_list_capacity")

  /**
   * This adapter is shared by id and activity_id. The trailing name argument only labels the
   * adapter for Moshi's messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by capacity, visibility and waiting_list_capacity.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "capacity")

  /**
   * This adapter accepts JSON null, so image and description can end up null even though their
   * declared defaults are empty strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val flexibleScheduleEventCategoryJsonModelAdapter:
      JsonAdapter<FlexibleScheduleEventCategoryJsonModel> =
      moshi.adapter(FlexibleScheduleEventCategoryJsonModel::class.java, emptySet(), "category")

  private val flexibleScheduleEventSettingsJsonModelAdapter:
      JsonAdapter<FlexibleScheduleEventSettingsJsonModel> =
      moshi.adapter(FlexibleScheduleEventSettingsJsonModel::class.java, emptySet(), "settings")

  /**
   * Builds the parameterized List type so Moshi supplies an adapter for lists of cost models. A
   * JSON null yields a null list, not the default empty list.
   */
  private val nullableListOfFlexibleScheduleEventDetailCostJsonModelAdapter:
      JsonAdapter<List<FlexibleScheduleEventDetailCostJsonModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FlexibleScheduleEventDetailCostJsonModel::class.java), emptySet(), "costs")

  private val nullableFlexibleScheduleEventDetailTranslationJsonModelAdapter:
      JsonAdapter<FlexibleScheduleEventDetailTranslationJsonModel?> =
      moshi.adapter(FlexibleScheduleEventDetailTranslationJsonModel::class.java, emptySet(), "trans")

  /**
   * Holds the reflected synthetic constructor after its first lookup. It is volatile so a value
   * set by one thread is seen by others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FlexibleScheduleEventActivityJsonModel>? = null

  /**
   * Consumes one JSON object from reader. A later duplicate key overwrites the earlier value, and
   * a JSON null for any non-null property throws as soon as it is read.
   */
  override fun fromJson(reader: JsonReader): FlexibleScheduleEventActivityJsonModel {
    var id: Long? = null
    var name: String? = null
    var color: String? = null
    var capacity: Int? = null
    var image: String? = null
    var description: String? = null
    var category: FlexibleScheduleEventCategoryJsonModel? = null
    var visibility: Int? = null
    var settings: FlexibleScheduleEventSettingsJsonModel? = null
    var costs: List<FlexibleScheduleEventDetailCostJsonModel>? = null
    var trans: FlexibleScheduleEventDetailTranslationJsonModel? = null
    var activity_id: Long? = null
    // Starts at 0, matching the declared default, so the direct constructor path gets a sensible
    // value.
    var waiting_list_capacity: Int = 0
    // All bits start set, and bit n stands for constructor parameter n. Only bits 4 (image), 5
    // (description), 9 (costs) and 12 (waiting_list_capacity) are ever cleared, each when its key
    // is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value are consumed, including nested objects or arrays, so the
          // reader sits at the next key.
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
        }
        3 -> {
          capacity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capacity", "capacity", reader)
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          // 0xffffffef clears bit 4 (0x10), marking image as supplied even when its value is JSON
          // null.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Clears bit 5 (0x20) for description.
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          category = flexibleScheduleEventCategoryJsonModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("category", "category", reader)
        }
        7 -> {
          visibility = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility", "visibility",
              reader)
        }
        8 -> {
          settings = flexibleScheduleEventSettingsJsonModelAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("settings", "settings", reader)
        }
        9 -> {
          costs = nullableListOfFlexibleScheduleEventDetailCostJsonModelAdapter.fromJson(reader)
          // Clears bit 9 (0x200) for costs.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          trans = nullableFlexibleScheduleEventDetailTranslationJsonModelAdapter.fromJson(reader)
          // trans has no default value, so the mask is left unchanged.
        }
        11 -> {
          activity_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activity_id", "activity_id",
              reader)
        }
        12 -> {
          waiting_list_capacity = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("waiting_list_capacity", "waiting_list_capacity", reader)
          // Clears bit 12 (0x1000); this runs only after a non-null value was read.
          mask0 = mask0 and 0xffffefff.toInt()
        }
      }
    }
    // The object is fully consumed before any missing-key check runs.
    reader.endObject()
    // 0xffffedcf is all ones minus 0x10, 0x20, 0x200 and 0x1000, a value reached only when all
    // four defaulted keys appeared. For example, with image absent mask0 stays 0xffffeddf, so the
    // reflective path runs.
    if (mask0 == 0xffffedcf.toInt()) {
      // All parameters with default values were present, call the constructor directly.

      return FlexibleScheduleEventActivityJsonModel(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          color = color ?: throw Util.missingProperty("color", "color", reader),
          capacity = capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
          image = image,
          description = description,
          category = category ?: throw Util.missingProperty("category", "category", reader),
          visibility = visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
          costs = costs,
          trans = trans,
          activity_id = activity_id ?: throw Util.missingProperty("activity_id", "activity_id", reader),
          waiting_list_capacity = waiting_list_capacity
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.

      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FlexibleScheduleEventActivityJsonModel> =
          this.constructorRef ?:
          FlexibleScheduleEventActivityJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java,
          FlexibleScheduleEventCategoryJsonModel::class.java, Int::class.javaPrimitiveType,
          FlexibleScheduleEventSettingsJsonModel::class.java, List::class.java,
          FlexibleScheduleEventDetailTranslationJsonModel::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the reflected signature: the thirteen properties, then mask0, then null
      // for the DefaultConstructorMarker. Set bits in mask0 make the synthetic constructor
      // substitute declared defaults, so bit 4 set gives image = "" and the null passed for image
      // is ignored.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          color ?: throw Util.missingProperty("color", "color", reader),
          capacity ?: throw Util.missingProperty("capacity", "capacity", reader),
          image,
          description,
          category ?: throw Util.missingProperty("category", "category", reader),
          visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
          settings ?: throw Util.missingProperty("settings", "settings", reader),
          costs,
          trans,
          activity_id ?: throw Util.missingProperty("activity_id", "activity_id", reader),
          waiting_list_capacity,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in declaration order, whether or not it was defaulted on input. Whether a
   * null image, description, costs or trans appears as JSON null depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: FlexibleScheduleEventActivityJsonModel?) {
    if (value == null) {
      // A null model is rejected rather than written. Callers that need JSON null wrap this
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("capacity")
    intAdapter.toJson(writer, value.capacity)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("category")
    flexibleScheduleEventCategoryJsonModelAdapter.toJson(writer, value.category)
    writer.name("visibility")
    intAdapter.toJson(writer, value.visibility)
    writer.name("settings")
    flexibleScheduleEventSettingsJsonModelAdapter.toJson(writer, value.settings)
    writer.name("costs")
    nullableListOfFlexibleScheduleEventDetailCostJsonModelAdapter.toJson(writer, value.costs)
    writer.name("trans")
    nullableFlexibleScheduleEventDetailTranslationJsonModelAdapter.toJson(writer, value.trans)
    writer.name("activity_id")
    longAdapter.toJson(writer, value.activity_id)
    writer.name("waiting_list_capacity")
    intAdapter.toJson(writer, value.waiting_list_capacity)
    writer.endObject()
  }

  /**
   * Identifies the adapter by its target type when it is printed.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("FlexibleScheduleEventActivityJsonModel")
      append(')')
    }
}
