/*
 * Reads and writes the batch reply's stored-activity entries with Moshi. fromJson collects the
 * values in locals and records in a bitmask which keys it saw. When both keys appear it calls the
 * constructor directly. Otherwise it calls Kotlin's default-arguments constructor with that mask,
 * so the missing parameters take their declared defaults. It finds that constructor by reflection
 * once and caches it.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActivityPutBatchActivityJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityPutBatchActivityJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "act_inst_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "client_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "act_inst_id")

  /**
   * Volatile so a constructor found by one thread is seen by the others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorCache: Constructor<ActivityPutBatchActivityJsonModel>? = null

  override fun fromJson(reader: JsonReader): ActivityPutBatchActivityJsonModel {
    var clientId: String? = null
    var actInstId: Long = 0L
    // All bits start set. Bit 0 stands for client_id and bit 1 for act_inst_id, and a cleared bit
    // marks a parameter as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          actInstId = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("act_inst_id", "act_inst_id", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is all ones with bits 0 and 1 cleared, meaning both keys were read. With only client_id
    // read, the mask is -2 and the reflective path runs.
    return if (mask0 == -4) {
      ActivityPutBatchActivityJsonModel(
        client_id = clientId,
        act_inst_id = actInstId
      )
    } else {
      // The extra Int and marker parameters belong to the constructor Kotlin provides for default
      // arguments.
      val localConstructor = constructorCache
          ?: ActivityPutBatchActivityJsonModel::class.java.getDeclaredConstructor(String::class.java,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorCache = it }
      // A set bit makes that parameter use its default, so a missing act_inst_id becomes 0.
      localConstructor.newInstance(
        clientId,
        actInstId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivityPutBatchActivityJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    nullableStringAdapter.toJson(writer, value.client_id)
    writer.name("act_inst_id")
    longAdapter.toJson(writer, value.act_inst_id)
    writer.endObject()
  }

  /**
   * A capacity of 55 is 21 for the prefix, 33 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ActivityPutBatchActivityJsonModel").append(')')
  }
}
