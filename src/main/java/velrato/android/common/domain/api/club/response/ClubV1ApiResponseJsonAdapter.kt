/*
 * Converts the club list API envelope between JSON and ClubV1ApiResponse using Moshi. The
 * constructor looks up one delegate adapter per value type, and both directions route each field
 * through them. fromJson matches keys against a fixed name table and fills a fresh response
 * object. toJson writes every field back out under the same five names in table order. The Long
 * delegate is shared by timestamp and result_count.
 */
package velrato.android.common.domain.api.club.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import java.lang.reflect.Type

class ClubV1ApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClubV1ApiResponse>() {

    private val options: JsonReader.Options
    private val mutableListOfClubV1JsonModelAdapter: JsonAdapter<MutableList<ClubV1JsonModel>>
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>

    init {
        // The position of each name here is the index selectName returns, so the branches in
        // fromJson depend on this order; reordering names without renumbering the branches would
        // put values into the wrong fields.
        options = JsonReader.Options.of("result", "statuscode", "statusmessage", "timestamp",
                "result_count")

        var type: Type = Types.newParameterizedType(List::class.java, ClubV1JsonModel::class.java)
        mutableListOfClubV1JsonModelAdapter = moshi.adapter(type, emptySet(), "result")

        type = Int::class.javaPrimitiveType!!
        intAdapter = moshi.adapter(type, emptySet(), "statuscode")

        stringAdapter = moshi.adapter(String::class.java, emptySet(), "statusmessage")

        type = Long::class.javaPrimitiveType!!
        longAdapter = moshi.adapter(type, emptySet(), "timestamp")
    }

    override fun fromJson(reader: JsonReader): ClubV1ApiResponse {
        reader.beginObject()
        var result: MutableList<ClubV1JsonModel>? = null
        var statuscode: Int? = null
        var statusmessage: String? = null
        var timestamp: Long? = null
        var result_count: Long? = null
        while (reader.hasNext()) {
            // A JSON null for a known key throws through Util.unexpectedNull, which names the
            // field; a key that appears twice simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    result = mutableListOfClubV1JsonModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("result", "result", reader)
                }
                1 -> {
                    statuscode = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statuscode", "statuscode", reader)
                }
                2 -> {
                    statusmessage = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statusmessage", "statusmessage", reader)
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
                4 -> {
                    result_count = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("result_count", "result_count", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the reader would still sit in front of
                    // it when the loop asks for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys that appeared override the defaults of the no-arg constructor; for example,
        // {"statuscode":200} yields statuscode 200, with every other field left as the constructor
        // set it.
        val result_ = ClubV1ApiResponse()
        result_.result = result ?: result_.result
        result_.statuscode = statuscode ?: result_.statuscode
        result_.statusmessage = statusmessage ?: result_.statusmessage
        result_.timestamp = timestamp ?: result_.timestamp
        result_.result_count = result_count ?: result_.result_count
        return result_
    }

    override fun toJson(writer: JsonWriter, value_: ClubV1ApiResponse?) {
        // Null is rejected here rather than written as JSON null; the message points to nullSafe()
        // for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are always written, even when a value is still its default.
        writer.beginObject()
        writer.name("result")
        mutableListOfClubV1JsonModelAdapter.toJson(writer, value_.result)
        writer.name("statuscode")
        intAdapter.toJson(writer, value_.statuscode)
        writer.name("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("result_count")
        longAdapter.toJson(writer, value_.result_count)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("ClubV1ApiResponse")
                .append(')').toString()
    }
}
