/*
 * Converts between JSON objects and MessageJsonModel using Moshi, reading and writing fourteen
 * snake_case keys. fromJson matches each key against options to get an index, decodes the value
 * with the shared adapter for its type, and clears that index's bit in a mask. If every key was
 * present it calls the primary constructor directly. Otherwise it uses the synthetic
 * default-argument constructor, looked up once and cached in constructorRef, and passes the mask
 * so that declared defaults fill the missing parameters. toJson writes every property back under
 * the same keys in the same order.
 */
package velrato.android.common.domain.api.message.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageJsonModel>() {
    /**
     * Key order is the contract with fromJson: selectName returns a key's position here, so index
     * 0 is message_id and 13 is posted_by_employee, and bit 1 shl index in the mask belongs to
     * that key. Reordering or inserting a name means renumbering the when branches and the mask
     * bits together.
     */
    private val options: Options = Options.of(
        "message_id",
        "message",
        "user_id",
        "user_avatar",
        "user_displayname",
        "nr_comments",
        "nr_likes",
        "user_liked",
        "timestamp",
        "video_url",
        "images",
        "image_width",
        "image_height",
        "posted_by_employee",
    )

    /**
     * One Int adapter is shared by all eight integer fields, not only message_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "message_id")
    /**
     * Shared by the four string fields; a JSON null it returns is turned into an error by the
     * callers in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    /**
     * Decodes the images array element by element through whatever adapter Moshi supplies for
     * ImageJsonModel; MutableList::class.java is java.util.List, so any JSON array fits.
     */
    private val listOfImageJsonModelAdapter: JsonAdapter<List<ImageJsonModel>> =
        moshi.adapter<List<ImageJsonModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                ImageJsonModel::class.java,
            ),
            emptySet(),
            "images",
        )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "posted_by_employee")

    @Volatile
    private var constructorRef: Constructor<MessageJsonModel>? = null

    override fun fromJson(reader: JsonReader): MessageJsonModel {
        return run {
            var message_id: Int = 0
            // Mask of keys not yet seen: it starts with all 32 bits set and branch i clears bit i
            // (values 1, 2, 4 up to 8192). The locals hold placeholders of 0, null or false until
            // their key arrives.
            var default_mask = (-1)
            var message: String? = null
            var user_id: Int = 0
            var user_avatar: String? = null
            var user_displayname: String? = null
            var nr_comments: Int = 0
            var nr_likes: Int = 0
            var user_liked: Int = 0
            var timestamp: Int = 0
            var video_url: String? = null
            var images: List<ImageJsonModel>? = null
            var image_width: Int = 0
            var image_height: Int = 0
            var posted_by_employee: Boolean = false
            reader.beginObject()

            // A key that appears twice is decoded twice and the later value wins; clearing a bit
            // that is already clear changes nothing.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Keys not in options come back as -1 and are dropped, name and value
                        // alike, so extra fields in the payload do not fail the parse.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> {
                        // An explicit JSON null throws a JsonDataException naming the key and
                        // path, whereas an absent key only leaves its bit set.
                        message_id =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "message_id",
                                "message_id",
                                reader,
                            )
                        // 1.inv() has every bit set except bit 0, so the and clears only
                        // message_id's bit; each later branch does the same with its own power of
                        // two.
                        default_mask = default_mask and (1.inv())
                    }

                    1 -> {
                        message =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )
                        default_mask = default_mask and (2.inv())
                    }

                    2 -> {
                        user_id =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "user_id",
                                "user_id",
                                reader,
                            )
                        default_mask = default_mask and (4.inv())
                    }

                    3 -> {
                        user_avatar =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "user_avatar",
                                "user_avatar",
                                reader,
                            )
                        default_mask = default_mask and (8.inv())
                    }

                    4 -> {
                        user_displayname =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "user_displayname",
                                "user_displayname",
                                reader,
                            )
                        default_mask = default_mask and (16.inv())
                    }

                    5 -> {
                        nr_comments =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "nr_comments",
                                "nr_comments",
                                reader,
                            )
                        default_mask = default_mask and (32.inv())
                    }

                    6 -> {
                        nr_likes =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "nr_likes",
                                "nr_likes",
                                reader,
                            )
                        default_mask = default_mask and (64.inv())
                    }

                    7 -> {
                        user_liked =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "user_liked",
                                "user_liked",
                                reader,
                            )
                        default_mask = default_mask and (128.inv())
                    }

                    8 -> {
                        timestamp =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "timestamp",
                                "timestamp",
                                reader,
                            )
                        default_mask = default_mask and (256.inv())
                    }

                    9 -> {
                        video_url =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "video_url",
                                "video_url",
                                reader,
                            )
                        default_mask = default_mask and (512.inv())
                    }

                    10 -> {
                        images =
                            listOfImageJsonModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "images",
                                "images",
                                reader,
                            )
                        default_mask = default_mask and (1024.inv())
                    }

                    11 -> {
                        image_width =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "image_width",
                                "image_width",
                                reader,
                            )
                        default_mask = default_mask and (2048.inv())
                    }

                    12 -> {
                        image_height =
                            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "image_height",
                                "image_height",
                                reader,
                            )
                        default_mask = default_mask and (4096.inv())
                    }

                    13 -> {
                        posted_by_employee =
                            booleanAdapter.fromJson(
                                reader,
                            ) ?: throw Util.unexpectedNull(
                                "posted_by_employee",
                                "posted_by_employee",
                                reader,
                            )
                        default_mask = default_mask and (8192.inv())
                    }
                }
            }
            reader.endObject()
            // All of bits 0 to 13 cleared means every key was present, and -1 with those fourteen
            // bits cleared is -16384. The casts below cannot fail then, because each string and
            // list local was assigned a non-null value. Example: if only timestamp is missing, bit
            // 8 (256) stays set, the mask is -16128, and decoding takes the reflective path.
            if (default_mask == (-16384 as Int)) {
                return@run MessageJsonModel(
                    message_id = message_id,
                    message = message as String,
                    user_id = user_id,
                    user_avatar = user_avatar as String,
                    user_displayname = user_displayname as String,
                    nr_comments = nr_comments,
                    nr_likes = nr_likes,
                    user_liked = user_liked,
                    timestamp = timestamp,
                    video_url = video_url as String,
                    images = images as List<ImageJsonModel>,
                    image_width = image_width,
                    image_height = image_height,
                    posted_by_employee = posted_by_employee,
                )
            }
            // The synthetic constructor takes the 14 property values, then the Int mask, then a
            // marker parameter; a set bit tells it to evaluate that parameter's declared default
            // instead of using the placeholder passed in.
            val _constructor = this.constructorRef ?: MessageJsonModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
            // The mask is passed unchanged, and null goes to the marker parameter, which only
            // makes this signature distinct from the primary constructor.
            _constructor.newInstance(
                message_id,
                message,
                user_id,
                user_avatar,
                user_displayname,
                nr_comments,
                nr_likes,
                user_liked,
                timestamp,
                video_url,
                images,
                image_width,
                image_height,
                posted_by_employee,
                default_mask,
                null,
            )
        }
    }

    /**
     * Writes all 14 properties under the keys listed in options, with nothing omitted, so the
     * output read back through fromJson clears every bit and takes the direct constructor path.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: MessageJsonModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        intAdapter.toJson(writer, value_.message_id)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.user_avatar)
        writer.name("user_displayname")
        stringAdapter.toJson(writer, value_.user_displayname)
        writer.name("nr_comments")
        intAdapter.toJson(writer, value_.nr_comments)
        writer.name("nr_likes")
        intAdapter.toJson(writer, value_.nr_likes)
        writer.name("user_liked")
        intAdapter.toJson(writer, value_.user_liked)
        writer.name("timestamp")
        intAdapter.toJson(writer, value_.timestamp)
        writer.name("video_url")
        stringAdapter.toJson(writer, value_.video_url)
        writer.name("images")
        listOfImageJsonModelAdapter.toJson(writer, value_.images)
        writer.name("image_width")
        intAdapter.toJson(writer, value_.image_width)
        writer.name("image_height")
        intAdapter.toJson(writer, value_.image_height)
        writer.name("posted_by_employee")
        booleanAdapter.toJson(writer, value_.posted_by_employee)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the model type; 38 only sets the builder's initial
        // capacity.
        return StringBuilder(38).run {
            append("GeneratedJsonAdapter")
            append("(")
            append("MessageJsonModel")
            append(")")
            toString()
        }
    }
}
