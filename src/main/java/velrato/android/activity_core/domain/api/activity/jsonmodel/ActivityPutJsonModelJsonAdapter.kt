/*
 * Converts ActivityPutJsonModel to and from a JSON object with one act_inst_id number. fromJson
 * reads the key if present and uses a one-bit mask to choose between the plain constructor and the
 * reflective defaults constructor. toJson always writes the key.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActivityPutJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPutJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("act_inst_id")

  private val actInstIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "act_inst_id")

  @Volatile
  private var constructorCache: Constructor<ActivityPutJsonModel>? = null

  override fun fromJson(reader: JsonReader): ActivityPutJsonModel {
    // This is a placeholder only; when the key is absent, the reflective constructor applies the
    // class default instead.
    var actInstId: Long = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actInstId = actInstIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("act_inst_id", "act_inst_id", reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0 gives -2, while an object without act_inst_id keeps -1.
    return if (mask0 == -2) {
      ActivityPutJsonModel(
        actInstId
      )
    } else {
      val localConstructor = constructorCache
          ?: ActivityPutJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorCache = it
      }
      localConstructor.newInstance(
        actInstId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivityPutJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("act_inst_id")
    actInstIdAdapter.toJson(writer, value.act_inst_id)
    writer.endObject()
  }

  /**
   * 42 is the exact length of GeneratedJsonAdapter(ActivityPutJsonModel): 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivityPutJsonModel").append(')')
  }
}
