/*
 * Moshi adapter for CommentRequestBody, which has a required string "comment" and a nullable
 * string list "images". fromJson records in mask0 which keys it has seen. When both keys were
 * present it calls the plain constructor; otherwise it calls a reflective constructor that takes
 * the mask, and caches that constructor in constructorRef after the first lookup. When given a
 * non-null value, toJson writes both keys, and images is written even when it is null.
 */
package velrato.android.common.domain.api.comment.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CommentRequestBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "comment",
      "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "comment")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "images")

  @Volatile
  private var constructorRef: Constructor<CommentRequestBody>? = null

  override fun fromJson(reader: JsonReader): CommentRequestBody {
    var comment: String? = null
    var images: List<String>? = null
    // mask0 starts with every bit set, and reading a key clears that key's bit: bit 0 for comment,
    // bit 1 for images.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null is accepted here, and the key still counts as present in the mask.
          images = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are seen, mask0 ends as 0xfffffffc. If only comment appeared, mask0 stays
    // 0xfffffffe, and the reflective branch runs with bit 1 still set.
    return if (mask0 == 0xfffffffc.toInt()) {
      CommentRequestBody(
          comment = comment!!,
          images = images
      )
    } else {
      // Concurrent callers may each look up the constructor, and @Volatile makes whichever one is
      // stored visible to later calls.
      val localConstructor: Constructor<CommentRequestBody> = this.constructorRef ?:
          CommentRequestBody::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          comment,
          images,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommentRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("images")
    nullableListOfStringAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    return buildString(40) {
      append("GeneratedJsonAdapter(")
          .append("CommentRequestBody")
          .append(')')
    }
  }
}
