/*
 * Converts ActivityPutBatchErrorJsonModel to and from a JSON object with the keys client_id and
 * error, both read and written through one shared String adapter. fromJson records in a bitmask
 * which keys appeared. When both keys appear it calls the constructor directly; when either is
 * missing it reflectively calls the defaults-aware constructor with that mask. toJson always
 * writes both keys in a fixed order.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActivityPutBatchErrorJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityPutBatchErrorJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  @Volatile
  private var constructorCache: Constructor<ActivityPutBatchErrorJsonModel>? = null

  override fun fromJson(reader: JsonReader): ActivityPutBatchErrorJsonModel {
    var clientId: String? = null
    var error: String? = null
    // Every bit starts set, meaning "use the default". Reading client_id clears bit 0 and reading
    // error clears bit 1, so an object with both keys leaves -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null is stored as null and still clears the bit, so the constructor receives
          // null rather than its default.
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -4) {
      ActivityPutBatchErrorJsonModel(
        client_id = clientId,
        error = error
      )
    } else {
      // The constructor is looked up once and cached. Its int parameter takes mask0, and the
      // trailing marker parameter is passed null.
      val localConstructor = constructorCache
          ?: ActivityPutBatchErrorJsonModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorCache = it }
      localConstructor.newInstance(
        clientId,
        error,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivityPutBatchErrorJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value.client_id)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * 52 is the exact length of GeneratedJsonAdapter(ActivityPutBatchErrorJsonModel): 21 + 30 + 1
   * characters.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ActivityPutBatchErrorJsonModel").append(')')
  }
}
