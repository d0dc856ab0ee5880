/*
 * Reads and writes ChallengeRankingListGetResponse as a JSON object with five members. fromJson
 * collects each known member into a local nullable and skips unknown ones. After the object
 * closes, it requires every member except "result". toJson writes every member in a fixed order.
 * The Int, String, Long and list adapters are taken from the supplied Moshi instance once per
 * adapter, and the Long adapter serves both result_count and timestamp.
 */
package velrato.android.common.domain.api.challenge.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import velrato.android.common.domain.api.challenge.jsonmodel.ChallengeRankingJsonModel

class ChallengeRankingListGetResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChallengeRankingListGetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statuscode", "statusmessage",
            "result_count", "timestamp", "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "statuscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "statusmessage")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "result_count")
    private val nullableListOfChallengeRankingJsonModelAdapter: JsonAdapter<List<ChallengeRankingJsonModel>?> =
            moshi.adapter<List<ChallengeRankingJsonModel>?>(
                    Types.newParameterizedType(List::class.java, ChallengeRankingJsonModel::class.java),
                    emptySet(), "result")

    /**
     * Locals start null so that after the loop a null means the member never appeared; if a name
     * repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ChallengeRankingListGetResponse {
        var statuscode: Int? = null
        var statusmessage: String? = null
        var result_count: Long? = null
        var timestamp: Long? = null
        var result: List<ChallengeRankingJsonModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of names in options, for example "timestamp" is 3; a name
            // outside options gives -1 and its value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For the four required members, an explicit JSON null throws straight away
                    // and names the property.
                    statuscode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statuscode",
                            "statuscode", reader)
                }
                1 -> {
                    statusmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusmessage",
                            "statusmessage", reader)
                }
                2 -> {
                    result_count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result_count",
                            "result_count", reader)
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                }
                4 -> {
                    // Unlike the other members, a null or missing result is accepted and leaves
                    // result null.
                    result = nullableListOfChallengeRankingJsonModelAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Missing required members are reported only here, in the order checked, so an object
        // lacking both statuscode and timestamp fails on statuscode.
        return ChallengeRankingListGetResponse(
                statuscode = statuscode ?: throw Util.missingProperty("statuscode", "statuscode", reader),
                statusmessage = statusmessage ?: throw Util.missingProperty("statusmessage", "statusmessage",
                        reader),
                result_count = result_count ?: throw Util.missingProperty("result_count", "result_count", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChallengeRankingListGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statuscode")
        intAdapter.toJson(writer, value_.statuscode)
        writer.name("statusmessage")
        stringAdapter.toJson(writer, value_.statusmessage)
        writer.name("result_count")
        longAdapter.toJson(writer, value_.result_count)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("result")
        nullableListOfChallengeRankingJsonModelAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 53 equals 21 for "GeneratedJsonAdapter(", 31 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ChallengeRankingListGetResponse").append(')')
    }
}
