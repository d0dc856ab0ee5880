/*
 * Moshi adapter that converts UserCompactResponse to and from a JSON object with one result key.
 * fromJson reads that key through a delegate list adapter and skips all other keys, while toJson
 * always writes result.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel

class UserCompactResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserCompactResponse>() {
    /**
     * selectName returns 0 for result and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfUserCompactJsonModelAdapter: JsonAdapter<List<UserCompactJsonModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserCompactJsonModel::class.java),
        emptySet(), "result")

    /**
     * The 41 passed here equals the character count of the adapter label string.
     */
    override fun toString(): String = ActivityDefinitionUtils.buildString(41, "GeneratedJsonAdapter(UserCompactResponse)",
                "StringBuilder(capacity).…builderAction).toString()")

    override fun fromJson(reader: JsonReader): UserCompactResponse {
        var result: List<UserCompactJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated result key overwrites the earlier value.
                0 -> result = nullableListOfUserCompactJsonModelAdapter.fromJson(reader)
                -1 -> {
                    // Both name and value of an unknown key are consumed so the reader stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing result key leaves result null.
        return UserCompactResponse(result = result)
    }

    override fun toJson(writer: JsonWriter, value_: UserCompactResponse?) {
        // A null response cannot be written directly and must go through nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // The list adapter receives result even when it is null.
        nullableListOfUserCompactJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
