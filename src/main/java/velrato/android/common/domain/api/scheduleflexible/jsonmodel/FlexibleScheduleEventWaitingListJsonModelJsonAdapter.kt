/*
 * Maps a waiting-list entry to and from JSON with four fields: member_id and name are required,
 * while photo and photo_id are optional. fromJson rejects JSON null for every field and throws a
 * missing-property error if either required field never appears. Its bitmask tracks only the two
 * optional fields, which decides between a direct constructor call and a cached reflective one.
 * toJson writes all four fields in declared order.
 */
package velrato.android.common.domain.api.scheduleflexible.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for [FlexibleScheduleEventWaitingListJsonModel].
 */
public class FlexibleScheduleEventWaitingListJsonModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<FlexibleScheduleEventWaitingListJsonModel>() {
    /**
     * The order gives member_id index 0 up to photo_id index 3, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member_id", "name", "photo",
                    "photo_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
                    emptySet(), "member_id")

    /**
     * This one adapter is shared by name, photo and photo_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                    emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<FlexibleScheduleEventWaitingListJsonModel>? = null

    override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter").append('(').append("FlexibleScheduleEventWaitingListJsonModel").append(')')
        }

    override fun fromJson(reader: JsonReader): FlexibleScheduleEventWaitingListJsonModel {
        var memberId: Long? = null
        var name: String? = null
        var photo: String? = null
        var photoId: String? = null
        // Only bits 2 and 3, for photo and photo_id, are ever cleared; member_id and name have no
        // default, so their presence is checked by testing them for null after the loop.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // member_id
                    memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member_id", "member_id", reader)
                }
                1 -> {
                    // name
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // photo
                    photo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo", "photo", reader)
                    mask0 = mask0 and 0x0000FFFB
                }
                3 -> {
                    // photo_id
                    photoId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photo_id", "photo_id", reader)
                    mask0 = mask0 and 0x0000FFF7
                }
            }
        }
        reader.endObject()
        // With both optional fields read, -1 and 0xFFFB and 0xFFF7 gives 0xFFF3, because bits 0
        // and 1 are never cleared. With only photo read the mask is 0xFFFB, so the reflective path
        // gives photo_id its empty-string default.
        return if (mask0 == 0x0000FFF3) {
            // The required fields are checked only here, after the whole object has been read, so
            // a missing member_id or name fails at this point even when every other key was valid.
            FlexibleScheduleEventWaitingListJsonModel(
                member_id = memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                photo = photo!!,
                photo_id = photoId!!
            )
        } else {
            // The reflective constructor takes a long, three Strings, the mask int and the marker;
            // it is looked up on first use and kept in constructorRef.
            val localConstructor = this.constructorRef ?: FlexibleScheduleEventWaitingListJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required-field checks match the direct branch. photo and photoId may still be
            // null here, and their set bits make the constructor use the empty-string defaults
            // instead.
            localConstructor.newInstance(
                memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                photo,
                photoId,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FlexibleScheduleEventWaitingListJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            writer.name("member_id")
            longAdapter.toJson(writer, value_.member_id)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("photo")
            stringAdapter.toJson(writer, value_.photo)
            writer.name("photo_id")
            stringAdapter.toJson(writer, value_.photo_id)
        writer.endObject()
    }
}
