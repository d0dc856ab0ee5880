/*
 * Converts UserCompactJsonModel to and from JSON with Moshi readers and writers. fromJson walks
 * the object once, matching keys against a fixed option table and storing each value in a local,
 * then builds the model and fills absent strings with empty text. toJson writes all four keys in a
 * fixed order. The Int, Boolean and String adapters are resolved from the Moshi instance once at
 * construction and reused for every call.
 */
package velrato.android.common.domain.api.usercompact.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils

@Suppress("NoNameShadowing", "unused", "UnusedPrivateMember", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_EXPRESSION", "UNUSED_ANONYMOUS_PARAMETER", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class UserCompactJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserCompactJsonModel>() {
    /**
     * Order matters: selectName returns the index in this list, so positions 0 to 3 must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "is_online", "user_displayname",
            "user_avatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "online")

    /**
     * One adapter serves both the display name and the avatar.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userDisplayName")

    override fun fromJson(reader: JsonReader): UserCompactJsonModel {
        // An absent user_id or is_online leaves these at 0 and false, while an explicit JSON null
        // throws through unexpectedNull.
        var userId: Int = 0
        var online: Boolean = false
        var userDisplayName: String? = null
        var userAvatar: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
                    reader)
            1 -> online = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "is_online",
                    reader)
            2 -> userDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userDisplayName",
                    "user_displayname", reader)
            3 -> userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar",
                    "user_avatar", reader)
            -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
            }
            }
        }
        reader.endObject()
        // A missing name or avatar becomes an empty string, e.g. {"user_id":5} yields userId 5,
        // online false and both strings empty.
        return UserCompactJsonModel(
                userId = userId,
                online = online,
                userDisplayName = userDisplayName ?: "",
                userAvatar = userAvatar ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserCompactJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including empty strings.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("is_online")
        booleanAdapter.toJson(writer, value_.online)
        writer.name("user_displayname")
        stringAdapter.toJson(writer, value_.userDisplayName)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.userAvatar)
        writer.endObject()
    }

    override fun toString(): String = ActivityDefinitionUtils.buildString(42, "GeneratedJsonAdapter(UserCompactJsonModel)",
            "StringBuilder(capacity).\u2026builderAction).toString()")
}
