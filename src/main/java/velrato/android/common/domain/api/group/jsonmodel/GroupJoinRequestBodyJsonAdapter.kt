/*
 * Reads and writes GroupJoinRequestBody as a JSON object with a single integer join field, in the
 * form of Moshi's generated adapters. fromJson matches each name against options and skips any
 * unknown name. It builds the body only after the object closes. toJson writes the field through
 * the same Int adapter.
 */
package velrato.android.common.domain.api.group.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupJoinRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GroupJoinRequestBody>() {
    private val options = JsonReader.Options.of("join")
    private val intAdapter = moshi.adapter<Int?>(Int::class.java, emptySet(), "join")
    override fun fromJson(reader: JsonReader): GroupJoinRequestBody {
        var join: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "join" and -1 for any other name. If join appears more than
            // once, the last value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null for join throws here, before the object is finished.
                0 -> join = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("join", "join", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If join never appeared, this throws a missing-property error instead of building a
        // default body.
        return GroupJoinRequestBody(join ?: throw Util.missingProperty("join", "join", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GroupJoinRequestBody?) {
        // A null value is rejected rather than written as JSON null. Callers must wrap the adapter
        // with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("join")
        intAdapter.toJson(writer, value_.join)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GroupJoinRequestBody").append(')')
    }
}
