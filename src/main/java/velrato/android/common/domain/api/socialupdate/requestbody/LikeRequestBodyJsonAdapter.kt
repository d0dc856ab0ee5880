package velrato.android.common.domain.api.socialupdate.requestbody

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LikeRequestBody>() {
    private val options = JsonReader.Options.of("like")
    /**
     * Nullable adapter so a JSON null can be caught and reported as unexpectedNull instead of
     * failing inside the Int adapter.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.java, emptySet(), "like")
    override fun fromJson(reader: JsonReader): LikeRequestBody {
        var like: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null "like" fails immediately; any other key is skipped, so extra
                // fields are tolerated.
                0 -> like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "like" key throws missingProperty; there is no default value.
        return LikeRequestBody(like ?: throw Util.missingProperty("like", "like", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LikeRequestBody?) {
        // A null body cannot be written directly; callers wanting null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("like")
        intAdapter.toJson(writer, value_.like)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LikeRequestBody").append(')')
    }
}
