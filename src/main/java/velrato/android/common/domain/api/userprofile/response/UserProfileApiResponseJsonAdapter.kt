/*
 * Reads and writes UserProfileApiResponse as JSON with Moshi. fromJson walks the object's keys,
 * hands a "result" value to the nested profile adapter, skips every other key, and then builds the
 * response. toJson writes the object with its single "result" key. The nested adapter is fetched
 * once from the Moshi instance given at construction, and both directions share it.
 */
package velrato.android.common.domain.api.userprofile.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel

class UserProfileApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * This adapter is nullable, so a JSON null under "result" gives a null result instead of an
     * error.
     */
    private val nullableUserProfileJsonModelAdapter: JsonAdapter<UserProfileJsonModel?> =
            moshi.adapter<UserProfileJsonModel?>(UserProfileJsonModel::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): UserProfileApiResponse {
        var result: UserProfileJsonModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "result" key overwrites the earlier parsed profile.
                0 -> result = nullableUserProfileJsonModelAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a "result" key still parses: result stays null, so {"other":1} gives
        // UserProfileApiResponse(result = null).
        return UserProfileApiResponse(
                result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableUserProfileJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of "GeneratedJsonAdapter(UserProfileApiResponse)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserProfileApiResponse").append(')')
    }
}
