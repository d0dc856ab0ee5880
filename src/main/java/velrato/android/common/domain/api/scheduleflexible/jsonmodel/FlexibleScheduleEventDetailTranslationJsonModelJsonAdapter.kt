/*
 * Converts FlexibleScheduleEventDetailTranslationJsonModel to and from JSON, reading description
 * and name as nullable strings. fromJson records in a bitmask whether description appeared, so
 * that description's constructor default applies only when the key is absent. If description was
 * seen, it calls the constructor directly. Otherwise it goes through the Kotlin default-arguments
 * constructor and caches it in constructorRef.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlexibleScheduleEventDetailTranslationJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlexibleScheduleEventDetailTranslationJsonModel>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("description", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "description")

  override fun fromJson(reader: JsonReader): FlexibleScheduleEventDetailTranslationJsonModel {
    var localConstructor: Constructor<FlexibleScheduleEventDetailTranslationJsonModel>? = null
    // All bits set means every defaultable parameter takes its default, and clearing bit 0 marks
    // description as supplied. Example: {"description":"x"} leaves mask at 0xfffffffe, which is
    // -2.
    var mask = -1

    reader.beginObject()
    var description: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        // Reading name clears no bit, so name is passed as read, and is null when absent.
        1 -> name = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      return FlexibleScheduleEventDetailTranslationJsonModel(
          description,
          name
      )
    }

    // This point is reached only when description was absent. The mask is still -1, so the
    // synthetic constructor uses description's default, and the trailing null fills the
    // DefaultConstructorMarker slot.
    localConstructor = this.constructorRef
        ?: FlexibleScheduleEventDetailTranslationJsonModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(description, name, mask, null)
  }

  /**
   * Stored once found and reused by later calls, so the reflective lookup is not repeated on every
   * parse.
   */
  @Volatile
  private var constructorRef: Constructor<FlexibleScheduleEventDetailTranslationJsonModel>? =
      null
  override fun toJson(writer: JsonWriter,
      value_: FlexibleScheduleEventDetailTranslationJsonModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(69) {
        append("GeneratedJsonAdapter(FlexibleScheduleEventDetailTranslationJsonModel)")
    }
  }
}
