package velrato.android.common.domain.api.userprofile.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FollowRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FollowRequestBody>() {
    private val options = JsonReader.Options.of("follow")
    /**
     * Nullable adapter so a JSON null can be caught and reported as unexpectedNull instead of
     * failing inside the Int adapter.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.java, emptySet(), "follow")
    override fun fromJson(reader: JsonReader): FollowRequestBody {
        var follow: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null "follow" fails immediately; any other key is skipped, so extra
                // fields are tolerated.
                0 -> follow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follow", "follow", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "follow" key throws missingProperty; there is no default value.
        return FollowRequestBody(follow ?: throw Util.missingProperty("follow", "follow", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FollowRequestBody?) {
        // A null body cannot be written directly; callers wanting null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("follow")
        intAdapter.toJson(writer, value_.follow)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FollowRequestBody").append(')')
    }
}
