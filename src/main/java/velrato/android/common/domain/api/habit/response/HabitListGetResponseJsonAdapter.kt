/*
 * Converts a paged habit list response between JSON and HabitListGetResponse. The list and the
 * meta are delegated to adapters from the same Moshi instance. timestamp and meta are required,
 * while data may be omitted and then takes the class's default. A bit mask records which defaulted
 * parameters were supplied. It chooses between the plain constructor and Kotlin's synthetic
 * defaults constructor, which is looked up by reflection and cached.
 */
package velrato.android.common.domain.api.habit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.habit.jsonmodel.HabitJsonModel
import velrato.android.networking.api.pagination.PaginationMetaJsonModel

import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [HabitListGetResponse] with Moshi.
 */
public class HabitListGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HabitListGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "timestamp", "meta")

  /**
   * The parameterized type List<HabitJsonModel> is built at runtime because generics are erased;
   * each element goes through Moshi's adapter for HabitJsonModel.
   */
  private val listOfHabitJsonModelAdapter: JsonAdapter<List<HabitJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HabitJsonModel::class.java),
      emptySet(), "data")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val paginationMetaJsonModelAdapter: JsonAdapter<PaginationMetaJsonModel> =
      moshi.adapter(PaginationMetaJsonModel::class.java, emptySet(), "meta")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; threads racing on
   * first use each look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<HabitListGetResponse>? = null

  override fun fromJson(reader: JsonReader): HabitListGetResponse {
    var data_: List<HabitJsonModel>? = null
    var timestamp: Long? = null
    var meta: PaginationMetaJsonModel? = null
    reader.beginObject()
    // All bits start set, meaning "use the default". Reading data clears bit 0, so an object with
    // data ends at -2 (0xfffffffe), and one without stays at -1.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = listOfHabitJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> meta = paginationMetaJsonModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only data has a default, so -2 means it was read and the plain constructor can run. The cast
    // never sees null here, because bit 0 is cleared only after a non-null assignment.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return HabitListGetResponse(
          data = data_ as List<HabitJsonModel>,
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The synthetic signature is the three parameters followed by the int mask and the
        // default-constructor marker. newInstance passes null for the marker and may pass null for
        // data; the set mask bit makes Kotlin substitute listOf().
        localConstructor = HabitListGetResponse::class.java.getDeclaredConstructor(
            List::class.java, Long::class.javaPrimitiveType, PaginationMetaJsonModel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          data_,
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          meta ?: throw Util.missingProperty("meta", "meta", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HabitListGetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfHabitJsonModelAdapter.toJson(writer, value_.data)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("meta")
    paginationMetaJsonModelAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  /**
   * 42 is 21 for the prefix, 20 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HabitListGetResponse").append(')')
  }
}
