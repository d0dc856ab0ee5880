/*
 * Converts ActivityPutBatchJsonModel to and from a JSON object whose activities and errors arrays
 * go through list adapters for the element models. fromJson tracks present keys in a bitmask. It
 * uses the plain constructor when both keys appear, and otherwise the reflective defaults
 * constructor, so missing lists stay empty. Unlike the error adapter, this one rejects a JSON null
 * for either list.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActivityPutBatchJsonModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActivityPutBatchJsonModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activities", "errors")

  /**
   * Built once per adapter from a List<ActivityPutBatchActivityJsonModel> type, so Moshi resolves
   * a list adapter that handles each array item as that element model.
   */
  private val activitiesAdapter: JsonAdapter<List<ActivityPutBatchActivityJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActivityPutBatchActivityJsonModel::class.java), emptySet(), "activities")

  private val errorsAdapter: JsonAdapter<List<ActivityPutBatchErrorJsonModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ActivityPutBatchErrorJsonModel::class.java), emptySet(), "errors")

  @Volatile
  private var constructorCache: Constructor<ActivityPutBatchJsonModel>? = null

  override fun fromJson(reader: JsonReader): ActivityPutBatchJsonModel {
    var activities: List<ActivityPutBatchActivityJsonModel>? = null
    var errors: List<ActivityPutBatchErrorJsonModel>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws the JsonDataException from Util.unexpectedNull, since the
          // property is non-null.
          activities = activitiesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("activities", "activities", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          errors = errorsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("errors", "errors", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 were both cleared. For example, {"errors":[]} alone leaves mask0 at -3
    // and takes the reflective path, which uses the default for activities.
    return if (mask0 == -4) {
      ActivityPutBatchJsonModel(
        activities = activities as List<ActivityPutBatchActivityJsonModel>,
        errors = errors as List<ActivityPutBatchErrorJsonModel>
      )
    } else {
      val localConstructor = constructorCache
          ?: ActivityPutBatchJsonModel::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorCache = it }
      localConstructor.newInstance(
        activities,
        errors,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivityPutBatchJsonModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activities")
    activitiesAdapter.toJson(writer, value.activities)
    writer.name("errors")
    errorsAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  /**
   * 47 is the exact length of GeneratedJsonAdapter(ActivityPutBatchJsonModel): 21 + 25 + 1
   * characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ActivityPutBatchJsonModel").append(')')
  }
}
