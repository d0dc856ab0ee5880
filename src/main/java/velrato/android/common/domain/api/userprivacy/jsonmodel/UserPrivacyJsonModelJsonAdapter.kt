/*
 * Converts UserPrivacyJsonModel to and from a JSON object with nine snake_case string keys, using
 * Moshi's streaming reader and writer. fromJson matches each key against a prebuilt Options table
 * and reads its value through one shared String adapter. It holds each value in a local until the
 * object ends, then copies the non-null ones onto a freshly constructed model. toJson writes the
 * same nine keys in table order. Both directions depend on the Options order lining up index by
 * index with the when branches in fromJson.
 */
package velrato.android.common.domain.api.userprivacy.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UserPrivacyJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserPrivacyJsonModel>() {
    /**
     * The position of each name here is what selectName returns, so the when branches must keep
     * this exact order; for example "view_nutrition" is index 4 and lands in result4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "visible_name",
        "can_send_messages_and_buddy_invites",
        "view_profile",
        "view_progress_pictures",
        "view_nutrition",
        "view_progress_and_challenges",
        "view_followers_and_following",
        "view_exercises",
        "visible_on_leaderboard"
    )
    /**
     * One String adapter serves all nine fields; the "visibleName" argument is only the field name
     * Moshi uses when reporting adapter lookup problems.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "visibleName")
    override fun toString(): String {
        // The capacity of 42 equals the exact output length: 21 characters for the prefix, 20 for
        // the class name and 1 for the closing parenthesis.
        return buildString(42) {
                    append("GeneratedJsonAdapter(").append("UserPrivacyJsonModel").append(')')
                }
    }

    override fun fromJson(reader: JsonReader): UserPrivacyJsonModel {
        // Each local stays null until its key is read, which lets the model construction below
        // tell absent keys from present ones.
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        // The reader must sit at the start of a JSON object, and any other token makes beginObject
        // throw.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this@UserPrivacyJsonModelJsonAdapter.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming both the Kotlin and
                    // JSON names, and a repeated key simply overwrites the earlier value.
                    result0 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result0 == null) throw Util.unexpectedNull("visibleName", "visible_name", reader)
                }
                1 -> {
                    result1 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result1 == null) throw Util.unexpectedNull("canSendMessagesAndBuddyInvites", "can_send_messages_and_buddy_invites",
                            reader)
                }
                2 -> {
                    result2 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result2 == null) throw Util.unexpectedNull("viewProfile", "view_profile", reader)
                }
                3 -> {
                    result3 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result3 == null) throw Util.unexpectedNull("viewProgressPictures", "view_progress_pictures", reader)
                }
                4 -> {
                    result4 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result4 == null) throw Util.unexpectedNull("viewNutrition", "view_nutrition", reader)
                }
                5 -> {
                    result5 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result5 == null) throw Util.unexpectedNull("viewProgressAndChallenges", "view_progress_and_challenges",
                            reader)
                }
                6 -> {
                    result6 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result6 == null) throw Util.unexpectedNull("viewFollowersAndFollowing", "view_followers_and_following",
                            reader)
                }
                7 -> {
                    result7 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result7 == null) throw Util.unexpectedNull("viewExercises", "view_exercises", reader)
                }
                8 -> {
                    result8 = this@UserPrivacyJsonModelJsonAdapter.stringAdapter.fromJson(reader)
                    if (result8 == null) throw Util.unexpectedNull("visibleOnLeaderboard", "visible_on_leaderboard", reader)
                }
            }
        }
        reader.endObject()
        // A missing key leaves its property at whatever the no-argument constructor set, so
        // {"view_profile":"x"} yields a model where only viewProfile comes from the JSON.
        return UserPrivacyJsonModel().apply {
                val result = this
                if (result0 != null) result.visibleName = result0
                if (result1 != null) result.canSendMessagesAndBuddyInvites = result1
                if (result2 != null) result.viewProfile = result2
                if (result3 != null) result.viewProgressPictures = result3
                if (result4 != null) result.viewNutrition = result4
                if (result5 != null) result.viewProgressAndChallenges = result5
                if (result6 != null) result.viewFollowersAndFollowing = result6
                if (result7 != null) result.viewExercises = result7
                if (result8 != null) result.visibleOnLeaderboard = result8
            }
    }

    /**
     * Writes every one of the nine keys on each call, in the same order as the options table, and
     * rejects a null model outright instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserPrivacyJsonModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("visible_name")
        this.stringAdapter.toJson(writer, value_.visibleName)
        writer.name("can_send_messages_and_buddy_invites")
        this.stringAdapter.toJson(writer, value_.canSendMessagesAndBuddyInvites)
        writer.name("view_profile")
        this.stringAdapter.toJson(writer, value_.viewProfile)
        writer.name("view_progress_pictures")
        this.stringAdapter.toJson(writer, value_.viewProgressPictures)
        writer.name("view_nutrition")
        this.stringAdapter.toJson(writer, value_.viewNutrition)
        writer.name("view_progress_and_challenges")
        this.stringAdapter.toJson(writer, value_.viewProgressAndChallenges)
        writer.name("view_followers_and_following")
        this.stringAdapter.toJson(writer, value_.viewFollowersAndFollowing)
        writer.name("view_exercises")
        this.stringAdapter.toJson(writer, value_.viewExercises)
        writer.name("visible_on_leaderboard")
        this.stringAdapter.toJson(writer, value_.visibleOnLeaderboard)
        writer.endObject()
    }
}
