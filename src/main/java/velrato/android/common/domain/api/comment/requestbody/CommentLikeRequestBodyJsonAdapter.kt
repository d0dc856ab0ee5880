/*
 * Moshi adapter that reads and writes CommentLikeRequestBody as a JSON object with one key.
 * fromJson walks the object's names through the options table, keeps the last "like" value, skips
 * every other name and then builds the body; toJson writes the single key back. The options table
 * and the int adapter are built once per adapter instance and reused by every call.
 */
package velrato.android.common.domain.api.comment.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentLikeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CommentLikeRequestBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "like")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
      "like")

  override fun fromJson(reader: JsonReader): CommentLikeRequestBody {
    var like: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 when the name is "like" and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          like = intAdapter.fromJson(reader)
          if (like == null) {
            throw Util.unexpectedNull("like", "like", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "like" key fails here with missingProperty, while a JSON null has already failed
    // above with unexpectedNull.
    return CommentLikeRequestBody(
        like = like ?: throw Util.missingProperty("like", "like", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentLikeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("like")
    intAdapter.toJson(writer, value_.like)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    return buildString(44) {
      append("GeneratedJsonAdapter(")
          .append("CommentLikeRequestBody")
          .append(')')
    }
  }
}
