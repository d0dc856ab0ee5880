/*
 * Converts CommentJsonModel to and from JSON through a Moshi reader and writer. The constructor
 * fetches one adapter per value type from the given Moshi once, and both directions reuse them:
 * the string adapter serves three fields and the int adapter four. Reading walks the object key by
 * key, matches each name against a fixed option table, and builds the model at the end. Writing
 * emits every key in a fixed order.
 */
package velrato.android.common.domain.api.comment.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.message.jsonmodel.ImageJsonModel

class CommentJsonModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CommentJsonModel>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id",
            "comment",
            "user_id",
            "user_avatar",
            "user_displayname",
            "nr_likes",
            "user_liked",
            "timestamp",
            "posted_by_employee",
            "images")

    /**
     * The trailing string names the property for Moshi's error messages; the adapter looked up
     * here is shared by every field of the same type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "commentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "comment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "postedByEmployee")

    /**
     * Unlike the other fields, images may be null, so its value is stored without a null check.
     */
    private val nullableListOfImageJsonModelAdapter: JsonAdapter<List<ImageJsonModel>?> =
            moshi.adapter<List<ImageJsonModel>?>(Types.newParameterizedType(List::class.java,
            ImageJsonModel::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): CommentJsonModel {
        // Locals start at the same defaults as the data class, so a key missing from the input
        // keeps its default; with {"comment_id": 5} only commentId becomes 5.
        var commentId: Long = 0
        var comment: String = ""
        var userId: Int = 0
        var userAvatar: String = ""
        var userDisplayName: String = ""
        var nrLikes: Int = 0
        var userLiked: Int = 0
        var timestamp: Int = 0
        var postedByEmployee: Boolean = false
        var images: List<ImageJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the last value wins.
            when (reader.selectName(options)) {
                // A JSON null for a non-nullable field throws the exception Util.unexpectedNull
                // builds, naming both the property and the JSON key.
                0 -> commentId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId",
                        "comment_id", reader)
                1 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
                        "comment", reader)
                2 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                3 -> userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar",
                        "user_avatar", reader)
                4 -> userDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userDisplayName",
                        "user_displayname", reader)
                5 -> nrLikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrLikes",
                        "nr_likes", reader)
                6 -> userLiked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLiked",
                        "user_liked", reader)
                7 -> timestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                8 -> postedByEmployee = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedByEmployee",
                        "posted_by_employee", reader)
                // An explicit null and a missing images key both leave the list null.
                9 -> images = nullableListOfImageJsonModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentJsonModel(
                commentId = commentId,
                comment = comment,
                userId = userId,
                userAvatar = userAvatar,
                userDisplayName = userDisplayName,
                nrLikes = nrLikes,
                userLiked = userLiked,
                timestamp = timestamp,
                postedByEmployee = postedByEmployee,
                images = images
        )
    }

    /**
     * A null model is rejected rather than written; a caller that needs null output uses the
     * nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value: CommentJsonModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        longAdapter.toJson(writer, value.commentId)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("user_displayname")
        stringAdapter.toJson(writer, value.userDisplayName)
        writer.name("nr_likes")
        intAdapter.toJson(writer, value.nrLikes)
        writer.name("user_liked")
        intAdapter.toJson(writer, value.userLiked)
        writer.name("timestamp")
        intAdapter.toJson(writer, value.timestamp)
        writer.name("posted_by_employee")
        booleanAdapter.toJson(writer, value.postedByEmployee)
        // images is always named, even when null, and its adapter decides how a null list is
        // written.
        writer.name("images")
        nullableListOfImageJsonModelAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * Capacity 38 equals the label length: 21 characters of prefix, 16 of CommentJsonModel, and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentJsonModel").append(')')
    }
}
