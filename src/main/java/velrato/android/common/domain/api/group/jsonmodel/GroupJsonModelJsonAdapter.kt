/*
 * Converts between JSON objects and GroupJsonModel using Moshi. fromJson matches each of fifteen
 * snake_case keys by its index in options and reads the value through a delegate adapter for its
 * type. It rejects JSON null for the non-nullable fields and clears bit i of mask0 for key index
 * i. When every key was seen, the model's constructor is called directly. Otherwise Kotlin's
 * defaults constructor is looked up once by reflection, cached in constructorRef and given the
 * mask, so absent parameters take their declared defaults. toJson writes all fifteen keys back in
 * the same order.
 */
package velrato.android.common.domain.api.group.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GroupJsonModel].
 */
class GroupJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupJsonModel>() {
    /**
     * The position of each name here is the index selectName returns, which picks the when branch
     * in fromJson and the mask bit it clears (index i clears 1 shl i). Reordering, adding or
     * removing a name means updating both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group_id",
            "name",
            "descr",
            "language",
            "joinable",
            "allowed_to_comment",
            "allowed_to_post",
            "nr_members",
            "pending_invitation",
            "header_image",
            "avatar",
            "club_id",
            "joined",
            "hide_memberlist",
            "pinned_message_ids")

    /**
     * Shared by group_id, allowed_to_comment and nr_members despite the group_id label passed to
     * the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "group_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * Comes from the same String lookup as stringAdapter; descr, avatar and club_id accept JSON
     * null only because fromJson skips the null check for them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "descr")

    /**
     * Shared by joinable, allowed_to_post, pending_invitation, joined and hide_memberlist.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "joinable")

    /**
     * The list element is the boxed Integer type, because a java.util.List cannot hold primitive
     * ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "pinned_message_ids")

    @Volatile
    private var constructorRef: Constructor<GroupJsonModel>? = null
    override fun fromJson(reader: JsonReader): GroupJsonModel {
        // The Int and Boolean locals start at 0 or false rather than null, because newInstance
        // unboxes them into primitive int and boolean parameters even when their key was absent.
        var group_id: Int? = 0
        var name: String? = null
        var descr: String? = null
        var language: String? = null
        var joinable: Boolean? = false
        var allowed_to_comment: Int? = 0
        var allowed_to_post: Boolean? = false
        var nr_members: Int? = 0
        var pending_invitation: Boolean? = false
        var header_image: String? = null
        var avatar: String? = null
        var club_id: String? = null
        var joined: Boolean? = false
        var hide_memberlist: Boolean? = false
        var pinned_message_ids: List<Int>? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so any set bit among
        // the low 15 marks a key missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the response do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    group_id = intAdapter.fromJson(reader)
                    // An explicit JSON null for a non-nullable field throws a JsonDataException
                    // naming the field and the reader's path, instead of building a model that
                    // holds a null.
                    if (group_id == null) {
                        throw unexpectedNull("group_id", "group_id", reader)
                    }
                    // Clears bit 0. A duplicate group_id key overwrites the value and clears the
                    // same bit again, so the last occurrence wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // descr may be null, and a present null still clears bit 2 (value 4), so an
                    // explicit null replaces any default for this parameter.
                    descr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw unexpectedNull("language", "language", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    joinable = booleanAdapter.fromJson(reader)
                    if (joinable == null) {
                        throw unexpectedNull("joinable", "joinable", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    allowed_to_comment = intAdapter.fromJson(reader)
                    if (allowed_to_comment == null) {
                        throw unexpectedNull("allowed_to_comment", "allowed_to_comment", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    allowed_to_post = booleanAdapter.fromJson(reader)
                    if (allowed_to_post == null) {
                        throw unexpectedNull("allowed_to_post", "allowed_to_post", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    nr_members = intAdapter.fromJson(reader)
                    if (nr_members == null) {
                        throw unexpectedNull("nr_members", "nr_members", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    pending_invitation = booleanAdapter.fromJson(reader)
                    if (pending_invitation == null) {
                        throw unexpectedNull("pending_invitation", "pending_invitation",
                                reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    header_image = stringAdapter.fromJson(reader)
                    if (header_image == null) {
                        throw unexpectedNull("header_image", "header_image", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // Like descr, avatar and club_id take JSON null and clear their bit either
                    // way.
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    club_id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    joined = booleanAdapter.fromJson(reader)
                    if (joined == null) {
                        throw unexpectedNull("joined", "joined", reader)
                    }
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    hide_memberlist = booleanAdapter.fromJson(reader)
                    if (hide_memberlist == null) {
                        throw unexpectedNull("hide_memberlist", "hide_memberlist", reader)
                    }
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // A missing list leaves bit 14 set, while an explicit null list throws like
                    // the other non-nullable fields.
                    pinned_message_ids = listOfIntAdapter.fromJson(reader)
                    if (pinned_message_ids == null) {
                        throw unexpectedNull("pinned_message_ids", "pinned_message_ids", reader)
                    }
                    mask0 = mask0 and 16384.inv()
                }
            }
        }
        reader.endObject()
        // -32768 is -1 with the low 15 bits cleared, meaning every key appeared at least once.
        // Every non-null local has then been assigned, so the !! assertions below cannot fail. If
        // only avatar is absent, bit 1024 stays set, mask0 is -31744 and the reflective branch
        // runs.
        if (mask0 == -32768) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return GroupJsonModel(
                    group_id = group_id!!,
                    name = name!!,
                    descr = descr,
                    language = language!!,
                    joinable = joinable!!,
                    allowed_to_comment = allowed_to_comment!!,
                    allowed_to_post = allowed_to_post!!,
                    nr_members = nr_members!!,
                    pending_invitation = pending_invitation!!,
                    header_image = header_image!!,
                    avatar = avatar,
                    club_id = club_id,
                    joined = joined!!,
                    hide_memberlist = hide_memberlist!!,
                    pinned_message_ids = pinned_message_ids!!
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor (It contains a bit mask for which
            // parameters were set)
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef
            // Kotlin's defaults constructor takes the fifteen parameter types in declaration
            // order, then an int mask and a DefaultConstructorMarker. Int and Boolean here are the
            // primitive classes. This list must match GroupJsonModel's constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructorTemp: Constructor<GroupJsonModel> = localConstructorRef ?: GroupJsonModel::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    List::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the same order as the lookup. For each parameter whose bit is still
            // set, the constructor ignores the passed value and uses the declared default, and the
            // marker argument is always null.
            return constructorTemp.newInstance(
                    /* group_id = */group_id,
                    /* name = */name,
                    /* descr = */descr,
                    /* language = */language,
                    /* joinable = */joinable,
                    /* allowed_to_comment = */allowed_to_comment,
                    /* allowed_to_post = */allowed_to_post,
                    /* nr_members = */nr_members,
                    /* pending_invitation = */pending_invitation,
                    /* header_image = */header_image,
                    /* avatar = */avatar,
                    /* club_id = */club_id,
                    /* joined = */joined,
                    /* hide_memberlist = */hide_memberlist,
                    /* pinned_message_ids = */pinned_message_ids,
                    /* mask0 = */mask0,
                    /* DefaultConstructorMarker = */null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GroupJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as options, including the nullable ones. Whether a
        // null descr, avatar or club_id appears as JSON null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value_.group_id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("descr")
        nullableStringAdapter.toJson(writer, value_.descr)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("joinable")
        booleanAdapter.toJson(writer, value_.joinable)
        writer.name("allowed_to_comment")
        intAdapter.toJson(writer, value_.allowed_to_comment)
        writer.name("allowed_to_post")
        booleanAdapter.toJson(writer, value_.allowed_to_post)
        writer.name("nr_members")
        intAdapter.toJson(writer, value_.nr_members)
        writer.name("pending_invitation")
        booleanAdapter.toJson(writer, value_.pending_invitation)
        writer.name("header_image")
        stringAdapter.toJson(writer, value_.header_image)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("club_id")
        nullableStringAdapter.toJson(writer, value_.club_id)
        writer.name("joined")
        booleanAdapter.toJson(writer, value_.joined)
        writer.name("hide_memberlist")
        booleanAdapter.toJson(writer, value_.hide_memberlist)
        writer.name("pinned_message_ids")
        listOfIntAdapter.toJson(writer, value_.pinned_message_ids)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the label built below: 21 characters for the prefix, 14 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GroupJsonModel").append(')')
    }
}
