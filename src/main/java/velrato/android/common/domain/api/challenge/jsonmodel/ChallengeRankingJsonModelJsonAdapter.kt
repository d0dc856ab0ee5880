/*
 * Converts ChallengeRankingJsonModel to and from JSON with Moshi. fromJson reads fields in any
 * order, matching each name against options by index and keeping its value in a nullable local.
 * Only after the object ends does it build the model, and it throws if a required field is absent.
 * toJson writes all seven fields in one fixed order through the same typed adapters.
 */
package velrato.android.common.domain.api.challenge.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeRankingJsonModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeRankingJsonModel>() {
    /**
     * The position of each name here is the branch number used in fromJson, so reordering the
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_displayname", "user_id", "user_avatar", "unit", "in_progress", "dif_since_start", "ranking")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "user_displayname")

    /**
     * This one adapter serves both user_id and ranking.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "user_id")

    /**
     * A null from this adapter is turned into an error by each caller, whereas
     * nullableStringAdapter lets null through.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "user_avatar")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "in_progress")

    override fun fromJson(reader: JsonReader): ChallengeRankingJsonModel {
        reader.beginObject()
        // Locals start as null so that a field absent from the JSON can be told apart once the
        // loop ends.
        var user_displayname: String? = null
        var user_id: Long? = null
        var user_avatar: String? = null
        var unit: String? = null
        var in_progress: Boolean? = null
        var dif_since_start: String? = null
        var ranking: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // user_displayname keeps a JSON null rather than failing.
                0 ->
                    user_displayname = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for a required field fails right away with unexpectedNull; a
                    // field that is absent fails later with missingProperty.
                    user_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user_id", "user_id", reader)
                }
                2 -> {
                    user_avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user_avatar", "user_avatar", reader)
                }
                3 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unit", "unit", reader)
                }
                4 -> {
                    in_progress = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "in_progress", "in_progress", reader)
                }
                5 -> {
                    dif_since_start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dif_since_start", "dif_since_start", reader)
                }
                // If a key repeats, the later value wins, since each branch overwrites its local.
                6 -> {
                    ranking = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "ranking", "ranking", reader)
                }
                -1 -> {
                    /*
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    // skipValue drops the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so if both unit and ranking are absent the
        // error names unit.
        return ChallengeRankingJsonModel(user_displayname, user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
                user_avatar ?: throw Util.missingProperty("user_avatar", "user_avatar", reader),
                unit ?: throw Util.missingProperty("unit", "unit", reader),
                in_progress ?: throw Util.missingProperty("in_progress", "in_progress", reader),
                dif_since_start ?: throw Util.missingProperty("dif_since_start", "dif_since_start", reader),
                ranking ?: throw Util.missingProperty("ranking", "ranking", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeRankingJsonModel?) {
        // This adapter refuses a null model itself, so nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_displayname")
        nullableStringAdapter.toJson(writer, value_.user_displayname)
        writer.name("user_id")
        longAdapter.toJson(writer, value_.user_id)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value_.user_avatar)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("in_progress")
        booleanAdapter.toJson(writer, value_.in_progress)
        writer.name("dif_since_start")
        stringAdapter.toJson(writer, value_.dif_since_start)
        writer.name("ranking")
        longAdapter.toJson(writer, value_.ranking)
        writer.endObject()
    }

    /**
     * The capacity of 47 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(ChallengeRankingJsonModel)")
    }
}
