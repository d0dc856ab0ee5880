/*
 * Reads and writes ClubMemberVisitsJsonModel as a JSON object through Moshi. One options table
 * matches the seven keys, and three delegate adapters handle the long, string and nullable string
 * fields. fromJson gathers each field into a local and fails on a null required value or a missing
 * required key. It records in mask1 whether status_message appeared. If it did, the constructor is
 * called directly; if not, a reflectively found default-argument constructor receives the mask so
 * the model's own default applies.
 */
package velrato.android.common.domain.api.visits.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClubMemberVisitsJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ClubMemberVisitsJsonModel>() {
    /**
     * The key order fixes the indices selectName returns below, so reordering keys means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "club_id", "member_id", "check_in_timestamp",
        "check_out_timestamp", "status", "status_message")

    /**
     * Shared by all five long fields, the timestamps included, since they are plain primitive
     * longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "status_message")

    @Volatile
    private var constructorRef: Constructor<ClubMemberVisitsJsonModel>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ClubMemberVisitsJsonModel").append(')') }

    override fun fromJson(reader: JsonReader): ClubMemberVisitsJsonModel {
        var id: Long? = null
        var clubId: Long? = null
        var memberId: Long? = null
        var checkInTimestamp: Long? = null
        var checkOutTimestamp: Long? = null
        var status: String? = null
        var statusMessage: String? = null
        // Each set bit marks a parameter whose default the default-argument constructor should
        // apply; only bit 6 (0x40, the seventh parameter, status_message) is ever cleared here.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field is rejected here, separately from
                    // the missing-key checks after the loop.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    clubId = longAdapter.fromJson(reader)
                    if (clubId == null) {
                        throw Util.unexpectedNull("club_id", "club_id", reader)
                    }
                }
                2 -> {
                    memberId = longAdapter.fromJson(reader)
                    if (memberId == null) {
                        throw Util.unexpectedNull("member_id", "member_id", reader)
                    }
                }
                3 -> {
                    checkInTimestamp = longAdapter.fromJson(reader)
                    if (checkInTimestamp == null) {
                        throw Util.unexpectedNull("check_in_timestamp", "check_in_timestamp", reader)
                    }
                }
                4 -> {
                    checkOutTimestamp = longAdapter.fromJson(reader)
                    if (checkOutTimestamp == null) {
                        throw Util.unexpectedNull("check_out_timestamp", "check_out_timestamp", reader)
                    }
                }
                5 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                6 -> {
                    statusMessage = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whenever the key is present, even with a null value, so
                    // an explicit null is kept rather than replaced by the default.
                    mask1 = mask1 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffbf is -1 with only bit 6 cleared, meaning status_message was seen; an object
        // lacking that key leaves mask1 at -1 and takes the reflective path.
        if (mask1 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClubMemberVisitsJsonModel(
                id = id  ?: throw Util.missingProperty("id", "id", reader),
                club_id = clubId ?: throw Util.missingProperty("club_id", "club_id", reader),
                member_id = memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
                check_in_timestamp = checkInTimestamp ?: throw Util.missingProperty("check_in_timestamp",
                    "check_in_timestamp", reader),
                check_out_timestamp = checkOutTimestamp ?: throw Util.missingProperty("check_out_timestamp",
                    "check_out_timestamp", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                status_message = statusMessage
            )
        }
        // Parameter types are the seven fields in order, then the Int mask and the marker class,
        // matching Kotlin's default-argument constructor signature.
        val localConstructor = this.constructorRef ?: ClubMemberVisitsJsonModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With bit 6 set, this constructor substitutes the declared default for status_message;
        // absent required keys still throw missingProperty first.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            clubId ?: throw Util.missingProperty("club_id", "club_id", reader),
            memberId ?: throw Util.missingProperty("member_id", "member_id", reader),
            checkInTimestamp ?: throw Util.missingProperty("check_in_timestamp", "check_in_timestamp", reader),
            checkOutTimestamp ?: throw Util.missingProperty("check_out_timestamp", "check_out_timestamp", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            statusMessage,
            mask1, /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value_: ClubMemberVisitsJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, in the same order as the options table.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("club_id")
        longAdapter.toJson(writer, value_.club_id)
        writer.name("member_id")
        longAdapter.toJson(writer, value_.member_id)
        writer.name("check_in_timestamp")
        longAdapter.toJson(writer, value_.check_in_timestamp)
        writer.name("check_out_timestamp")
        longAdapter.toJson(writer, value_.check_out_timestamp)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("status_message")
        // The nullable adapter accepts a null status_message where the other adapters would not.
        nullableStringAdapter.toJson(writer, value_.status_message)
        writer.endObject()
    }
}
