/*
 * Moshi adapter that reads and writes SocialUpdateApiResponse as a JSON object with one result
 * key. fromJson reads that key into a list through a delegate adapter and skips every other key,
 * while toJson always writes the result key.
 */
package velrato.android.common.domain.api.socialupdate.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.domain.api.socialupdate.jsonmodel.SocialUpdateJsonModel

class SocialUpdateApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SocialUpdateApiResponse>() {
    /**
     * Index 0 of these options is what selectName returns when the current name is result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullableListOfSocialUpdateJsonModelAdapter: JsonAdapter<List<SocialUpdateJsonModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SocialUpdateJsonModel::class.java), emptySet(),
        "result")

    /**
     * The 45 passed here equals the character count of the adapter label string.
     */
    override fun toString(): String = ActivityDefinitionUtils.buildString(45, "GeneratedJsonAdapter(SocialUpdateApiResponse)",
                "StringBuilder(capacity).…builderAction).toString()")

    override fun fromJson(reader: JsonReader): SocialUpdateApiResponse {
        var result: List<SocialUpdateJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If result appears twice, the later value overwrites the earlier one.
                0 -> result = nullableListOfSocialUpdateJsonModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1, so both name and value are consumed to keep the
                    // reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without a result key yields a response whose result is null.
        return SocialUpdateApiResponse(result = result)
    }

    override fun toJson(writer: JsonWriter, value_: SocialUpdateApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // The list adapter gets the value even when result is null, so the key is not left without
        // a value.
        nullableListOfSocialUpdateJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
