/*
 * Converts ChallengeJoinRequestBody to and from a JSON object holding one integer "join" member,
 * with fromJson and toJson sharing the Int adapter taken from the supplied Moshi instance.
 */
package velrato.android.common.domain.api.challenge.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChallengeJoinRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChallengeJoinRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("join")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "join")

    override fun fromJson(reader: JsonReader): ChallengeJoinRequestBody {
        var join: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "join" and -1 for any other name, whose value is skipped, so
            // extra members are ignored; a repeated "join" keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, whereas an absent member is
                    // reported only after the object is closed.
                    join = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("join", "join", reader)
                }
            }
        }
        reader.endObject()
        return ChallengeJoinRequestBody(
                join = join ?: throw Util.missingProperty("join", "join", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeJoinRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("join")
        intAdapter.toJson(writer, value_.join)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ChallengeJoinRequestBody").append(')')
    }
}
